/*
 * Builds one of four view models on each get() call, each wrapped around a new ApiRepository made
 * from the ApiHelper of the module's component; only the matches model also receives the outer
 * component's socket manager.
 */
package app.lifecycle

import app.contest2.ApiRepository
import app.contest2.SocketManager
import app.network.ApiHelper
import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.MatchesViewModel
import app.viewmodel.ResultViewModel
import dagger.internal.Provider

/** Creates the module's view models; [providerId] selects which one. */
class RepositoryProviderFactory(
    val component: AppComponent,
    val module: ProviderModule,
    val providerId: Int
) : Provider<Any> {
    /**
     * Nothing is cached here, so every call returns a new instance, and an unknown id throws
     * AssertionError.
     */
    override fun get(): Any = when (providerId) {
        // ApiRepository's second argument differs by branch: 0 here, 1 for the result model, and
        // left out for the other two.
        0 -> ContestFeatureViewModel(ApiRepository(module.component.apiHelper.get() as ApiHelper, 0))
        1 -> MatchesViewModel(
            ApiRepository(module.component.apiHelper.get() as ApiHelper),
            component.socketRepository.get() as SocketManager)
        2 -> {
            val apiHelper = module.component.apiHelper.get() as ApiHelper
            val repository = ApiRepository(apiHelper)
            ContestPlayersViewModel(repository)
        }
        3 -> ResultViewModel(ApiRepository(module.component.apiHelper.get() as ApiHelper, 1))
        else -> throw AssertionError(providerId)
    }
}

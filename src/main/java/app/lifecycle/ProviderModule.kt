/*
 * Maps four view-model classes to RepositoryProviderFactory instances with indexes 0 to 3.
 * AppViewModelFactory builds a new ProviderModule on each create() call and looks up the requested
 * class here.
 */
package app.lifecycle

import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.MatchesViewModel
import app.viewmodel.ResultViewModel
import javax.inject.Provider

/** The view-model bindings, built by [RepositoryProviderFactory] from [component]. */
class ProviderModule(@JvmField val component: AppComponent) {
    /**
     * Unlike AppComponent's providers, these are not wrapped in DoubleCheck.
     */
    @JvmField val viewModelProviders: Map<Class<*>, Provider<Any>> = mapOf(
        ContestFeatureViewModel::class.java to RepositoryProviderFactory(component, this, 0),
        MatchesViewModel::class.java to RepositoryProviderFactory(component, this, 1),
        ContestPlayersViewModel::class.java to RepositoryProviderFactory(component, this, 2),
        ResultViewModel::class.java to RepositoryProviderFactory(component, this, 3),
    )
}

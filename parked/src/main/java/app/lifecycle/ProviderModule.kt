package app.lifecycle

import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.ContestRoomViewModel
import app.viewmodel.MatchDetailViewModel
import app.viewmodel.StaticContestViewModel
import javax.inject.Provider

/** The view-model bindings, built by [RepositoryProviderFactory] from [component]. */
class ProviderModule(@JvmField val component: AppComponent) {
    @JvmField val viewModelProviders: Map<Class<*>, Provider<Any>> = mapOf(
        ContestFeatureViewModel::class.java to RepositoryProviderFactory(component, this, 0),
        MatchDetailViewModel::class.java to RepositoryProviderFactory(component, this, 1),
        ContestRoomViewModel::class.java to RepositoryProviderFactory(component, this, 2),
        StaticContestViewModel::class.java to RepositoryProviderFactory(component, this, 3),
    )
}

/*
 * Suspends while collecting the view model's loadPlayersState, passing each state to
 * ProfileStateCollector type 1, which applies loaded user data.
 */
package app.profile.listeners

import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity

class ObserveEventsCoroutine(
    private val activity: ProfileDetailsActivity
) {
    suspend fun observeEvents() {
        activity.viewModel.loadPlayersState.collect(
            ProfileStateCollector(
                activity, 
                1
            )
        )
    }
}

/*
 * Suspends while collecting the view model's statusState, passing each state to
 * ProfileStateCollector type 0, which reacts to the logout result.
 */
package app.profile.listeners

import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity

class ObserveLoadStateCoroutine(
    private val activity: ProfileDetailsActivity
) {
    suspend fun observeLoadState() {
        activity.viewModel.statusState.collect(
            ProfileStateCollector(
                activity, 
                0
            )
        )
    }
}

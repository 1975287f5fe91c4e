/*
 * Collects selectedPlayersState from the activity's view model into a ProfileFlowCollector in mode
 * 1. The call suspends until the flow completes or the coroutine is cancelled.
 */
package app.verify

import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity

class StatusCollectorTask(
    private val activity: VerifyAccountActivity
) {

    suspend fun collectStatus() {
        activity.viewModel.selectedPlayersState.collect(
            ProfileFlowCollector(activity, 1)
        )
    }

}

/*
 * Collects loadPlayersState from the activity's view model into a ProfileFlowCollector in mode 0.
 * The call suspends until the flow completes or the coroutine is cancelled.
 */
package app.verify

import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity

class UserDataCollectorTask(
    private val activity: VerifyAccountActivity
) {

    suspend fun collectUserData() {
        activity.viewModel.loadPlayersState.collect(
            ProfileFlowCollector(activity, 0)
        )
    }

}

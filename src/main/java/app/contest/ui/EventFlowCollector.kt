/*
 * Routes every withdraw-state value from the activity's view model to a ResponseCollector bound to
 * the activity.
 */
package app.contest.ui

import app.flow.ResponseCollector
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity

class EventFlowCollector(
    private val activity: MyJoinedContestActivity
) {

    suspend fun collectWithdrawState() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        activity.mContestViewModel.withdrawState.collect(
            ResponseCollector(activity, 11)
        )
    }
}

/*
 * A suspending block that collects the contest view model's leaveRoomState into a ResultCollector
 * built from the activity and the calling scope.
 */
package leaderboard.adapter

import app.flow.ResultCollector
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import kotlinx.coroutines.CoroutineScope

class ContestFlowCollector(val activity: LeaderboardActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.mContestViewModel.leaveRoomState
            .collect(ResultCollector(6, activity, scope))
    }
}

/*
 * Forwards every paging load-state change from the activity's adapter to a UiStateRenderer.
 */
package app.contest.ui

import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import kotlinx.coroutines.flow.collectLatest

class StateObserverCoroutine(
    private val activity: MyJoinedContestActivity
) {

    suspend fun observeState() {
        // Returns at once when adapter is null.
        activity.adapter
            ?.loadStateFlow
            ?.collectLatest(UiStateRenderer(activity)::render)
    }
}

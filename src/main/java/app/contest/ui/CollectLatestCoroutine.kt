/*
 * Feeds each PagingData from the activity's view model into its adapter through
 * ResultCollectorCoroutine.
 */
package app.contest.ui

import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import kotlinx.coroutines.flow.collectLatest

class CollectLatestCoroutine(
    private val activity: MyJoinedContestActivity
) {

    suspend fun collectPagingData() {
        val viewModel = activity.mContestViewModel
        val collector = ResultCollectorCoroutine(activity)
        // collectLatest cancels an unfinished submit when newer data arrives.
        viewModel.pagingDataFlow.collectLatest(collector::collect)
    }
}

/*
 * Hands each PagingData stream to the activity's paging adapter.
 */
package app.contest.ui

import com.bridadex.bridadex.models.ContestModel

import androidx.paging.PagingData
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity

class ResultCollectorCoroutine(
    private val activity: MyJoinedContestActivity
) {

    suspend fun collect(result: PagingData<ContestModel>) {
        // Nothing is submitted while the activity's adapter is null.
        activity.adapter?.submitData(result)
    }
}

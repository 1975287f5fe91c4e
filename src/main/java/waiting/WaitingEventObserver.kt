/*
 * Passes each join-room flow emission to a mode-1 ResultCollector until collection ends or is
 * cancelled.
 */
package waiting

import com.bridadex.bridadex.ui.waiting.WaitingActivity

class WaitingEventObserver(private val activity: WaitingActivity) {

    suspend fun observe() {
        activity.mContestViewModel.joinContestRoomFlow.collect(ResultCollector(activity, 1))
    }
}

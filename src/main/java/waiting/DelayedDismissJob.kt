/*
 * Waits one second, then opens the contest room from the waiting activity's match, contest, item
 * and room data, and only then dismisses the given dialog and finishes the activity.
 */
package waiting

import android.app.Dialog
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import kotlinx.coroutines.delay
import app.contest.ui.ContestRoomLauncher

class DelayedDismissJob(
    private val activity: WaitingActivity,
    private val dialog: Dialog
) {

    suspend fun execute() {
        delay(1000L)
        ContestRoomLauncher.launch(
            activity.context,
            activity.matchGUID,
            activity.contestGUID,
            activity.contestItem,
            activity.joinContestRoomModel,
            false
        )
        dialog.dismiss()
        activity.finish()
    }
}

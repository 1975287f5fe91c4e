package waiting

import android.os.CountDownTimer
import app.lifecycle.StringIds
import com.bridadex.bridadex.ui.waiting.WaitingActivity

/** The waiting room's join countdown: a room still not full when it ends closes the screen. */
class ContestCountdownTimer(private val activity: WaitingActivity, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (activity.joinContestRoomModel?.isFull != true) {
            activity.roomPollingJob?.cancel()
            activity.showErrorAndExit(activity.getString(StringIds.no_opponents_found_please_try_again_later))
        }
    }
}

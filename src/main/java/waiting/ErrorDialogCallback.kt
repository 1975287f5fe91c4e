package waiting

import app.format.FormatUtils
import com.bridadex.bridadex.ui.waiting.WaitingActivity

/** OK action of the waiting room's error dialogs: kind 0 leaves the room, other kinds only close. */
class ErrorDialogCallback(private val activity: WaitingActivity, private val kind: Int) : FormatUtils() {
    override fun onStart() {
        if (kind == 0) {
            activity.finish()
        }
    }
}

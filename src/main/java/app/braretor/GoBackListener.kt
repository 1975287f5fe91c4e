package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

/** Confirm action of the draft room's leave dialog: closes the room screen. */
class GoBackListener(private val activity: BrareTorActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/*
 * Handles a click on a bottom-sheet dialog button. The sheet is dismissed, then the activity is
 * asked for a permission for source 1 when mode is 0, or for source 2 with any other mode.
 */
package app.verify

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity

class DialogButtonClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: VerifyAccountActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                activity.requestPermissionForSource(1)
            }
            else -> {
                dialog.dismiss()
                activity.requestPermissionForSource(2)
            }
        }
    }
}

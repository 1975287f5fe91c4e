/*
 * Dismisses the bottom-sheet dialog, then asks the activity for permissions: mode 0 requests code
 * 1 and any other mode requests code 2, so one class serves both sheet options.
 */
package app.bankdetails.handlers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity

internal class DialogOptionClickListener(
    private val dialog: BottomSheetDialog,
    private val activity: BankDetailsActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                activity.requestPermissionsFor(1)
            }
            else -> {
                dialog.dismiss()
                activity.requestPermissionsFor(2)
            }
        }
    }
}

/*
 * Handles a tap on a bottom-sheet choice by closing the sheet and asking ProfileDetailsActivity
 * for image permission, passing 1 when clickType is 0 and 2 for any other clickType.
 */
package app.profile.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity

class DialogClickListener(
    private val dialog: BottomSheetDialog, 
    private val activity: ProfileDetailsActivity, 
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                dialog.dismiss()
                activity.requestImagePermission(1)
            }
            else -> {
                dialog.dismiss()
                activity.requestImagePermission(2)
            }
        }
    }
}

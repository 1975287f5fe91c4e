/*
 * Recolors the date picker's Cancel and OK buttons once the dialog is shown.
 */
package ui.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import app.lifecycle.ColorRes

class DialogShowListener(
    private val datePickerDialog: DatePickerDialog,
    private val context: Context
) : DialogInterface.OnShowListener {
    /**
     * AlertDialog buttons exist only after the dialog is created, so this runs on show; the safe
     * calls skip a button that getButton returns as null.
     */
    override fun onShow(dialog: DialogInterface) {
        // giving color to the 'NEGATIVE' and 'POSITIVE' (Cancel and OK) buttons of the dialog
        datePickerDialog.also {
            it.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setTextColor(ContextCompat.getColor(context, ColorRes.textColorYellow))
            it.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setTextColor(ContextCompat.getColor(context, ColorRes.textColorYellow))
        }
    }
}

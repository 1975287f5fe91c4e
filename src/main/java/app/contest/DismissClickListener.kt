package app.contest

import android.app.Dialog
import android.view.View

/**
 * Click listener that dismisses [dialog]; every [kind] behaves the same.
 */
class DismissClickListener(
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * The kind value is ignored, and every value dismisses the dialog.
     */
    override fun onClick(view: View) {
        when (kind) {
            else -> dialog.dismiss()
        }
    }
}

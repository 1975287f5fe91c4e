/*
 * Closes the activity's bottom sheet and reports the chosen KYC option to the callback: operation
 * 0 gives E_KYC and any other value gives VERIFY_ACCOUNT. The sheet is dismissed before the
 * callback runs.
 */
package app.ui.update

import android.view.View
import app.kyc.KycOption
import com.bridadex.bridadex.ui.base.BaseActivity

class OptionSelectListener(
    private val activity: BaseActivity<*>,
    private val optionSelected: (KycOption) -> Unit,
    operation: Int,
) : View.OnClickListener {
    private val operation: Int = operation

    override fun onClick(v: View?) {
        when (operation) {
            0 -> {
                activity.bottomSheetDialog?.dismiss()
                optionSelected.invoke(KycOption.E_KYC)
            }
            else -> {
                activity.bottomSheetDialog?.dismiss()
                optionSelected.invoke(KycOption.VERIFY_ACCOUNT)
            }
        }
    }
}

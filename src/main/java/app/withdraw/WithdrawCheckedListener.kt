/*
 * Toggles the UPI ID group as the withdraw radio choice changes: the bank option sets it GONE, the
 * UPI option VISIBLE, and any other checked id leaves it unchanged.
 */
package app.withdraw

import android.view.View
import android.widget.RadioGroup
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity

class WithdrawCheckedListener(private val activity: WithdrawActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == activity.binding.rbBank.id) {
            activity.binding.groupUPIID.visibility = View.GONE
        } else if (checkedId == activity.binding.rbUPI.id) {
            activity.binding.groupUPIID.visibility = View.VISIBLE
        }
    }
}

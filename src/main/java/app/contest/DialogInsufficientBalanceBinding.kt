package app.contest

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.lifecycle.Layouts
import app.lifecycle.ViewIds

/**
 * Binding of dialog_insufficient_balance, the join dialog shown when the wallet cannot pay the
 * entry fee: wallet balance (txtWalletBalance), entry fee (txtJoinFee), fee still to pay
 * (txtActualEntryPrice), Add Money (btnAddCash) and close (imgClose).
 */
class DialogInsufficientBalanceBinding(
    private val rootView: View,
    val walletAmountText: TextView,
    val entryFeeText: TextView,
    val remainingFeeText: TextView,
    val addMoneyButton: View,
    val closeButton: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): DialogInsufficientBalanceBinding {
            val view = inflater.inflate(Layouts.dialog_insufficient_balance, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return DialogInsufficientBalanceBinding(
                view,
                find(ViewIds.txtWalletBalance),
                find(ViewIds.txtJoinFee),
                find(ViewIds.txtActualEntryPrice),
                find(ViewIds.btnAddCash),
                find(ViewIds.imgClose)
            )
        }
    }
}

/*
 * Routes clicks by action to media player controls, a date picker and checkout sheets, casting
 * target to the type each branch needs. The checkout branches read the chosen bank or UPI app from
 * the clicked view's tag, build PaymentInitiationData with the matching payment mode, pass it to
 * the checkout activity and close the sheet. Action values with no branch do nothing.
 */
package app.click

import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import androidx.media3.ui.p_2
import androidx.media3.ui.x_2
import app.cashfree.CashfreeUpiSection
import app.cashfree.EmiInfoBottomSheet
import app.cashfree.NetBankingSheet
import app.cashfree.VerificationDialog
import app.cashfree.adapters.ContestFlowCollector
import app.cashfree.adapters.EmiInfoArgs
import app.cashfree.adapters.PlayerStateCollector
import com.cashfree.pg.base.d_2
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.google.android.material.datepicker.o_2

/**
 * Shared click listener; [action] selects which handling is applied to [target].
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Calls a(true) on the UPI app holder's callback, which must implement d_2.
            0 -> ((target as UpiAppHolder).callback as d_2).a(true)
            2 -> PlayerControlView.a(target as PlayerControlView)
            3 -> {
                with(target as p_2) {
                    val plIndex = b()
                    // The value of b() selects the branch: 0 and 1 call x.c with different first
                    // arguments, and any other value dismisses q_2.
                    when (plIndex) {
                        0 -> x.c(x.n, x.D)
                        1 -> x.c(x.p, x.D)
                        else -> x.q_2.dismiss()
                    }
                }
            }

            4 -> {
                with(target as x_2) {
                    g()
                    // g() always runs first. The clicked view's id then decides which animator
                    // starts, and any other id starts none.
                    if (view.id == R.id.exo_overflow_show) q.start()
                    else if (view.id == R.id.exo_overflow_hide) r.start()
                }
            }

            7 -> {
                (target as o_2).j()
            }

            21 -> {
                with(target as NetBankingSheet) {
                    // The clicked view's tag must be a PlayerStateCollector. Its name, code and
                    // image URL become a NET_BANKING initiation, which is passed to the checkout
                    // through k.N before the sheet dismisses itself.
                    val tagData = view.tag
                    val bank = tagData as PlayerStateCollector
                    val details = PaymentInitiationData(PaymentMode.NET_BANKING)
                    details.name = bank.name
                    details.code = bank.code
                    details.imageURL = bank.imageUrl
                    (host as CashfreeNativeCheckoutActivity).k.N(details)
                    dismiss()
                }
            }

            22 -> {
                val dialog = target as VerificationDialog
                // The listener hears about the cancellation before the dialog is dismissed.
                dialog.listener.onPVCancelled()
                dialog.dismiss()
            }

            23 -> {
                with(target as CashfreeUpiSection) {
                    val tagData = view.tag
                    // The tag must be a ContestFlowCollector. Its name, id and raw image data form
                    // a UPI_INTENT initiation, which is handed to k.P before the sheet closes.
                    val upi = tagData as ContestFlowCollector
                    val details = PaymentInitiationData(PaymentMode.UPI_INTENT)
                    details.name = upi.name
                    details.id = upi.id
                    details.imageRawData = upi.imageRawData
                    host.checkoutActivity.k.P(details)
                    dismiss()
                }
            }

            25 -> {
                val args = target as EmiInfoArgs
                (args.checkout as CashfreeNativeCheckoutActivity).apply {
                    // n() runs before the new sheet is created. The sheet is stored in y even when
                    // the activity is finishing or destroyed, but it is shown only while the
                    // activity is still alive.
                    n()
                    y = EmiInfoBottomSheet(args.items, args.details, v, this)
                    if (!isFinishing && !isDestroyed) y.show(
                        supportFragmentManager,
                        "EmiInfoBottomSheetDialog"
                    )
                }
            }

        }
    }

}

package app.contest

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel
import com.bridadex.bridadex.ui.wallet.MyWalletActivity

/**
 * Click listener of the wallet dialog; [kind] selects the handler. The Cashfree checkout cases
 * (EMI card form, UPI app list) are SDK internals and stay out of the build
 * (parked/left-out/.../PaymentClickListener.kt).
 */
class PaymentClickListener(
    private val owner: Any?,
    private val model: Any?,
    private val payload: Any?,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Each kind casts owner, model and payload to fixed types, so a listener built with a
     * mismatched kind throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // ContestFragment: Add Money -> open wallet
            0 -> {
                // Kind 0 expects owner to be a ContestFragment, payload the Dialog to close, and
                // model a CheckWalletForContestJoinModel or null.
                val fragment = owner as ContestFragment
                val dialog = payload as Dialog
                val context = fragment.requireContext()
                val checkWallet = model as CheckWalletForContestJoinModel?
                val offerCode = ""
                // The amount passed to the wallet screen is the remaining fee reported by the
                // wallet check.
                val amount = checkWallet?.remainingFee ?: ""
                context.startActivity(
                    Intent(
                        context,
                        MyWalletActivity::class.java,
                    ).apply {
                        putExtra(
                            "EXTRA_OFFER_CODE",
                            offerCode,
                        )
                        putExtra(
                            "EXTRA_AMOUNT",
                            amount,
                        )
                    },
                )
                // The dialog is dismissed only after the wallet activity has been started.
                dialog.dismiss()
            }
        }
    }
}

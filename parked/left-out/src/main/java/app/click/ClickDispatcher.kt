/*
 * Routes clicks from payment screens by actionId. Action 0 starts a UPI intent payment for the
 * chosen app and closes the seamless sheet, 5 reads a checkable holder's adapter position and its
 * host's group, and 11 toggles the expanded state of a UPI section. Each branch casts owner and
 * payload to the types it needs, so a mismatched pair throws ClassCastException at click time. Ids
 * with no branch do nothing.
 */
package app.click

import android.view.View



import app.binding.LoadingItemBinding






import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.api.upi.CFUPI
import com.cashfree.pg.core.api.upi.CFUPIPayment
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.ThreadUtil
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity



import app.seamless.SeamlessActivityHolder
import app.seamless.SeamlessHolder
import app.viewmodel.SeamlessViewModel
import app.logging.Logger2
import app.checkout.CheckoutCallbacks
import app.checkout.UpiSectionView
import app.tasks.UpiLaunchTask
import app.checkable.CheckableHost
import app.checkable.CheckableViewHolder

/**
 * Click listener shared by several screens; [actionId] selects the handler,
 * [owner] and [payload] carry the objects that handler works on.
 */
class ClickDispatcher(
    @JvmField val actionId: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = actionId
        val owner = this.owner
        val payload = this.payload


        when (action) {
            0 -> {
                owner as UpiAppHolder
                payload as CFUPIApp

                val appId = payload.appId
                val base64Icon = payload.base64Icon
                val displayName = payload.displayName


                // The sheet is reached from the UPI app holder through its seamless holder. It is
                // dismissed at the end of this branch whatever happens to the payment.
                val seamlessHolder = owner.seamlessHolder as SeamlessHolder
                val activityHolder: SeamlessActivityHolder = seamlessHolder.activityHolder

                // The initiation data records UPI_INTENT mode with the app's display name, id and
                // raw icon. It is stored in CFPersistence before the payment is built, so it stays
                // saved even if building fails below.
                val paymentInitData = PaymentInitiationData(PaymentMode.UPI_INTENT)
                paymentInitData.setName(displayName)
                paymentInitData.setId(appId)
                paymentInitData.setImageRawData(base64Icon)

                val activity = activityHolder.owner as CFDropSeamlessActivity
                val viewModel: SeamlessViewModel = activity.k
                val cfPayment: CFPayment = viewModel.cfPayment

                CFPersistence.getInstance().setPaymentInitiationData(paymentInitData)

                try {
                    // The chosen app's id becomes the UPI ID of an INTENT-mode CFUPI. A builder
                    // that rejects its input throws CFInvalidArgumentException, which is caught
                    // below and only logged.
                    val cfupi =
                        CFUPI.CFUPIBuilder().setMode(CFUPI.Mode.INTENT)
                            .setUPIID(paymentInitData.getId())
                            .build()

                    // The new payment reuses the session of the view model's current payment, and
                    // the next two lines copy its framework and flavour, so the launched payment
                    // reports the same SDK details.
                    val paymentToStart: CFPayment =
                        CFUPIPayment.CFUPIPaymentBuilder().setSession(cfPayment.cfSession)
                            .setCfUPI(cfupi).build()

                    paymentToStart.setCfsdkFramework(cfPayment.cfsdkFramework)
                    paymentToStart.setCfSDKFlavour(cfPayment.cfSDKFlavour)

                    val context = viewModel.dropActivity as CFDropSeamlessActivity
                    // The launch is posted to the UI thread as a UpiLaunchTask carrying the drop
                    // activity, the payment and 1.
                    ThreadUtil.runOnUIThread(
                        UpiLaunchTask(
                            context,
                            paymentToStart,
                            1
                        )
                    )
                } catch (e2: CFInvalidArgumentException) {
                    // A rejected builder input is logged under "CFDropSeamlessViewModel" with the
                    // exception message, and no payment is launched.
                    val logger = Logger2.getInstance()
                    val message = e2.message
                    logger.log(
                        "CFDropSeamlessViewModel",
                        message
                    )
                }

                // Runs after both the success and the caught-failure paths, so the sheet always
                // closes once an app is tapped.
                activityHolder.dismiss()
            }
            5 -> {

                payload as CheckableHost

                owner as CheckableViewHolder
                val holder = owner

                    var position = holder.bindingAdapterPosition
                    // -1 means the holder has no adapter position, and then nothing else happens.
                    // Otherwise a null group on the host throws NullPointerException.
                    if (position != -1) {
                        position = holder.bindingAdapterPosition
                        // Only the host's group is checked; no further action is taken.
                        payload.group!!
                    }
            }
            11 -> {
                owner as UpiSectionView

                    // The previous error text and error view are cleared on every click, before
                    // the toggle.
                    owner.setError("")
                    owner.errorView.visibility = View.GONE

                    val showMoreExpanded = owner.expanded
                    val loader: LoadingItemBinding = owner.loadingBinding
                    val arrow = owner.arrowView

                    // When expanded, the section collapses, hides the arrow and loader, and calls
                    // p() on the checkout activity passed as payload. When collapsed, it expands,
                    // shows the arrow, calls r with UPI_INTENT on the section's own activity, and
                    // only then shows the loader. The two branches reach the checkout activity
                    // through different objects.
                    if (showMoreExpanded) {
                        owner.expanded = false
                        arrow.visibility = View.GONE
                        loader.hide()
                        val mode = PaymentMode.CARD
                        ((payload as CheckoutCallbacks) as CashfreeNativeCheckoutActivity).p()
                    } else {
                        owner.expanded = true
                        arrow.visibility = View.VISIBLE
                        val mode = PaymentMode.UPI_INTENT
                        (owner.activity as CashfreeNativeCheckoutActivity).r(mode)
                        loader.show()
                    }
            }
        }
    }
}

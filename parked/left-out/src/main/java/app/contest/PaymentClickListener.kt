/*
 * Handles taps in the checkout screens. With kind 1 it reads an EMI card form and starts an EMI
 * card payment; with any other kind it responds to a tap on a UPI app entry. The untyped
 * constructor arguments are cast per kind. For EMI, owner is the EmiCardController, model the
 * EmiCardForm and payload the chosen Scheme. For UPI, owner is the CashfreeUpiSection, model the
 * tapped CFUPIApp and payload the app list. Both paths log analytics events and then reach the
 * CashfreeNativeCheckoutActivity through a callback held by the owner.
 */
package app.contest

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.cashfree.pg.core.api.emicard.CFEMICard
import com.cashfree.pg.core.api.emicard.CFEMICardPayment
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException
import com.cashfree.pg.core.api.state.PaymentMode
import com.cashfree.pg.core.api.ui.PaymentInitiationData
import com.cashfree.pg.core.api.utils.AnalyticsUtil
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.network.response.models.config.Scheme
import com.cashfree.pg.core.hidden.utils.CardUtil
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.google.android.material.bottomsheet.c_2
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import payment.bridge.PaymentEventParams
import payment.dialog.UpiAppsDialog
import payment.emi.EmiCardController
import payment.emi.EmiCardForm
import payment.listener.UpiDialogListener
import payment.upi.CashfreeUpiSection
import payment.upi.UpiEventParams
import java.util.ArrayList

/**
 * Click listener shared by the wallet dialog, the EMI card form and the UPI app list;
 * [kind] selects the handler.
 */
class PaymentClickListener(
    private val owner: Any?,
    private val model: Any?,
    private val payload: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // EMI card payment button
            1 -> {
                // Each cast throws ClassCastException if the listener was built with arguments
                // meant for the other kind.
                val controller = owner as EmiCardController
                val taskRunner = controller.taskRunner
                val scheme = payload as Scheme
                // The tenure in months comes from the selected scheme and goes both into the card
                // details and into the EMI card builder.
                val emiTenure = scheme.months
                val form = model as EmiCardForm
                // Same parts as Java's String.split: trailing empty parts are dropped
                val expiryParts =
                    form.expiry
                        .text
                        .toString()
                        .split("/")
                        .dropLastWhile { it.isEmpty() }
                // Expiry must contain a slash with a non-empty year. "08/27" gives month "08" and
                // year "27", but "08/" drops the empty tail, so a missing part is passed on as
                // empty and left to the card builder to reject.
                val month = expiryParts.getOrElse(0) { "" }
                val year = expiryParts.getOrElse(1) { "" }
                val cardNumber =
                    CardUtil.getCardNumberSanitised(
                        form.cardNumber.text.toString(),
                    )
                val holderName = form.holderName.text.toString()
                val cvv = form.cvv.text.toString()
                val bankName = controller.bank.nick
                val cardDetails =
                    c_2(
                        holderName,
                        cardNumber,
                        month,
                        year,
                        cvv,
                        bankName,
                        emiTenure,
                    )
                val checkoutActivity =
                    taskRunner.callback as CashfreeNativeCheckoutActivity
                checkoutActivity.n()
                val presenter = checkoutActivity.k
                val eventParams = PaymentEventParams()
                eventParams.put("payment_mode", PaymentMode.EMI_CARD.name)
                // The method label joins two fields of the card details with a hyphen.
                eventParams.put("payment_method", (cardDetails.j as String) + "-" + cardDetails.e)
                // The pay event is logged before the builders run, so it is recorded even when
                // they reject the input.
                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventParams)
                try {
                    // The builders check the fields. An invalid field throws
                    // CFInvalidArgumentException, which is only printed, so no payment starts and
                    // no started event is logged.
                    val card =
                        CFEMICard
                            .CFEMICardBuilder()
                            .setCardHolderName(
                                holderName,
                            ).setCardNumber(cardNumber)
                            .setCardExpiryMonth(
                                month,
                            ).setCardExpiryYear(year)
                            .setCVV(cvv)
                            .setBankName(bankName)
                            .setEMITenure(emiTenure)
                            .build()
                    val payment =
                        CFEMICardPayment
                            .CFEMICardPaymentBuilder()
                            .setSession(presenter.session)
                            .setCard(card)
                            .build()
                    // Logged only after both builders have succeeded, just before the payment is
                    // handed on with the EMI card mode.
                    AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, eventParams)
                    (presenter.listener as CashfreeNativeCheckoutActivity).q(payment, PaymentInitiationData(PaymentMode.EMI_CARD))
                } catch (e: CFInvalidArgumentException) {
                    e.printStackTrace()
                }
            }
            // CashfreeUpiSection: UPI app click / More apps
            else -> {
                val section = owner as CashfreeUpiSection
                // The select event is logged for every UPI tap, including the More entry, with the
                // app id as the method.
                AnalyticsUtil.addEvent(
                    UserEvents.cfevent_payment_method_select,
                    UpiEventParams().also {
                        it.put("payment_mode", PaymentMode.UPI_INTENT.name)
                        it.put("payment_method", (model as CFUPIApp).appId)
                    },
                )
                val appModel = model as CFUPIApp
                // An app id equal to More opens the full list instead of paying. Any other id
                // starts a UPI intent payment with that app's id, icon and name and the section's
                // save choice.
                if (!appModel.appId.contentEquals("More")) {
                    val id = appModel.appId
                    val icon = appModel.base64Icon
                    val name = appModel.displayName
                    (section.callbacks as CashfreeNativeCheckoutActivity).k.initiatePayment(
                        PaymentInitiationData(PaymentMode.UPI_INTENT).apply {
                            setId(id)
                            setImageRawData(icon)
                            setName(name)
                            setSaveMethod(section.saveMethod)
                        },
                    )
                } else {
                    // Works on a copy, so the section's own list keeps every entry when the one at
                    // index 5 is removed before the rest are shown in the dialog.
                    val apps = ArrayList(payload as ArrayList<CFUPIApp>)
                    apps.removeAt(5)
                    val checkoutActivity = section.callbacks as CashfreeNativeCheckoutActivity
                    // A dialog still showing from an earlier tap is dismissed before it is
                    // replaced, so it does not stay open behind the new one.
                    if (checkoutActivity.w != null &&
                        checkoutActivity.w.isShowing
                    ) {
                        checkoutActivity.w.dismiss()
                    }
                    checkoutActivity.w =
                        UpiAppsDialog(
                            checkoutActivity,
                            apps,
                            section.orderDetails,
                            checkoutActivity.v,
                            UpiDialogListener(checkoutActivity, 2),
                        )
                    // Android cannot show a dialog for an activity that is finishing or destroyed.
                    // The new dialog is therefore stored either way but shown only while the
                    // activity is alive.
                    if (!checkoutActivity.isFinishing &&
                        !checkoutActivity.isDestroyed
                    ) {
                        checkoutActivity.w.show()
                    }
                }
            }
        }
    }
}

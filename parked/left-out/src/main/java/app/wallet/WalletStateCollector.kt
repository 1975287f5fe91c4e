/*
 * Turns ViewState emissions from several wallet requests into UI changes on MyWalletActivity, with
 * one collector instance per request kind chosen by collectorType. emit casts each value to the
 * ViewState type of that kind and branches on its status: LOADING shows a progress view, SUCCESS
 * and ERROR hide it, and ERROR toasts the text AppUtils derives from the throwable. Success paths
 * write shared state back onto the activity (pendingSuccessMessage, hasPendingAction,
 * appliedCouponGuid, isCouponApplied, restrictionStatus) and call activity methods such as
 * refreshUserData. A later user-state emission, handled by type 5, can therefore finish what an
 * earlier request started. The collector keeps no state of its own: everything lives on the
 * activity and its binding.
 */
package app.wallet

import android.content.Intent
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.FormScreenBinding
import app.format.FormatUtils
import app.network.ApiStatus as Status
import app.network.ViewState
import app.flow.StringUtils as TextLength
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.AddCashToWalletModel
import com.bridadex.bridadex.models.ApplyPromoCodeModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DepositGSTCalculationModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * collectorType is fixed for the instance and selects the payload cast in emit. 0 expects a String
 * message response, 1 AddCashToWalletModel, 2 ApplyPromoCodeModel, 3 DepositGSTCalculationModel, 4
 * a String restriction check, and 5 UserModel. Any other value is treated as a String message
 * response. A flow whose emissions do not match the type given here fails at the cast.
 */
class WalletStateCollector(val activity: MyWalletActivity, val collectorType: Int) : FlowCollector<Any?> {
    
    // Applies the refreshed user profile and runs the action that waited for it
    private fun handleUserState(state: Any?) {
        // The cast is unchecked: generic arguments are erased, so only the ViewState class is
        // checked at runtime. A wrong payload type would surface later, when userData is used as a
        // UserModel.
        val userState = state as ViewState<BaseResponse<UserModel>>
        when (userState.status) {
            Status.SUCCESS -> {
                // activity.binding is cast to FormScreenBinding on every access, so this collector
                // only works with an activity whose binding is that class.
                FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                val response = userState.data
                // A success with null data or a null result clears hasPendingAction without
                // running the action, so a later successful refresh will not run it either.
                response?.result?.let { userData ->
                    activity.preferenceManager.saveUser(userData)
                    // The user is saved before the broadcast and the view refresh, so the stored
                    // profile is already updated by the time either runs.
                    activity.context.sendBroadcast(Intent("android.intent.action.UPDATE_USER_DATA"))
                    activity.updateUserViews()

                    // pendingSuccessMessage is set by the type-0 success branch before it calls
                    // refreshUserData. It is shown only here, after the refreshed user arrives,
                    // and is then reset to null so it appears at most once, even when
                    // TextLength.count rejects it.
                    if (!activity.pendingSuccessMessage.isNullOrEmpty()) {
                        activity.pendingSuccessMessage?.let { successMessage ->
                            if (TextLength.count(successMessage) != 0) {
                                Toast.makeText(activity.context, successMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                        activity.pendingSuccessMessage = null
                    }
                    // The flag is cleared after runPendingAction returns, so a flag set to true
                    // inside that call does not survive this branch.
                    if (activity.hasPendingAction) {
                        activity.runPendingAction()
                        activity.hasPendingAction = false
                    }
                } ?: run { activity.hasPendingAction = false }
            }
            
            Status.ERROR -> {
                FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                // Clearing the flag on error means a later successful user load will not replay
                // the deferred action.
                activity.hasPendingAction = false
                // A null throwable produces no toast; the only visible effect is the hidden
                // progress view.
                userState.throwable?.let { error ->
                    val context = activity.context
                    val errorMessage = AppUtils.getErrorMessage(context, error)

                    errorMessage?.let { message ->
                        if (TextLength.count(message) != 0)
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            
            // LOADING only shows the shared progress view; the SUCCESS and ERROR branches are what
            // hide it again.
            Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)

            else -> Unit
        }
    }
    
    /**
     * Every emission is routed by collectorType, not by the runtime type of value, so the flow
     * must emit the ViewState kind this instance was built for.
     */
    override suspend fun emit(value: Any?) {
        when (collectorType) {
            0 -> {
                // Same unchecked generic cast as in handleUserState; only the ViewState class
                // itself is verified.
                val messageState = value as ViewState<BaseResponse<String>>
                when (messageState.status) {
                    Status.SUCCESS -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        val response = messageState.data
                        val context = activity.context

                        try {
                            // On code 200 the server message is stored before the user refresh is
                            // requested, so handleUserState can toast it once the new profile
                            // arrives. appliedCouponGuid is then cleared.
                            if (response != null && response.responseCode == 200) {
                                activity.pendingSuccessMessage = response.message
                                activity.refreshUserData()
                                activity.appliedCouponGuid = null
                            } else {
                                // A null response or any code other than 200 toasts the message,
                                // but only if it is not blank after trim. A null response shows
                                // nothing.
                                val message = response?.message
                                if (context != null && message != null && message.trim().isNotEmpty()) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception thrown by the activity calls in the try block is
                            // reported by its message instead of crashing the collector.
                            val message = e.message
                            if (context != null && message != null && TextLength.count(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    // ERROR leaves pendingSuccessMessage and appliedCouponGuid as they were.
                    Status.ERROR -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)

                        messageState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)

                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)
                    else -> {
                        val response = messageState.data
                        val context = activity.context
                        // The string template turns a null response or null message into the
                        // four-letter text null, which passes the length check and is toasted.
                        val message = "${response?.message}"
                        if (context != null && TextLength.count(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
            1 -> {
                val paymentState = value as ViewState<BaseResponse<AddCashToWalletModel>>
                when (paymentState.status) {
                    Status.SUCCESS -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)

                        val response = paymentState.data
                        val context = activity.context

                        when {
                            // Codes 210, 211 and 212 are checked first and handed to the activity
                            // even when a result is present, so they never reach the gateway
                            // dispatch below.
                            response != null && (response.responseCode == 210 ||
                            response.responseCode == 212 ||
                            response.responseCode == 211) -> {
                                activity.handleResponseCode(response.responseCode, response.message)
                            }
                            response?.result != null -> {
                                try {
                                    // Only code 200 with a non-null result starts a payment
                                    // screen. Any other code that reaches here toasts the message
                                    // instead.
                                    if (response.responseCode == 200) {
                                        // String?.equals with ignoreCase treats a null gateway as
                                        // no match, so a missing gateway falls to the second-name
                                        // check below.
                                        val isCashFree = response.result?.paymentGateway.equals("Cashfree", ignoreCase = true)
                                        if (isCashFree) {
                                            // The session ID and transaction ID must both be
                                            // non-empty to launch. Otherwise the server message is
                                            // toasted and no screen opens.
                                            if (!response.result?.paymentSessionId.isNullOrEmpty() && !response.result?.transactionID.isNullOrEmpty()) {
                                                val intent = Intent(activity, CFPaymentActivity::class.java).apply {
                                                    putExtra("PAYMENT_SESSION_ID", response.result?.paymentSessionId)
                                                    putExtra("EXTRA_TRANSACTION_ID", response.result?.transactionID)
                                                    putExtra("EXTRA_TITLE", "Payment Options")
                                                }
                                                // The payment screen is opened through the
                                                // activity's result launcher, so its outcome is
                                                // handled by the activity's callback, not by this
                                                // collector.
                                                activity.paymentActivityResultLauncher.launch(intent)
                                            } else {
                                                val message = response.message
                                                if (context != null && message != null && message.trim().isNotEmpty()) {
                                                    ToastUtils.showToast(context, message)
                                                }
                                            }
                                        } else {
                                            // This gateway needs a non-empty url and transaction
                                            // ID. A gateway that matches neither name does nothing
                                            // beyond the progress view already hidden above.
                                            if (response.result?.paymentGateway.equals("BridadexPay", ignoreCase = true)) {
                                                if (!response.result?.url.isNullOrEmpty() && !response.result?.transactionID.isNullOrEmpty()) {
                                                    val intent = Intent(activity, PaymentAllInPayActivity::class.java).apply {
                                                        putExtra("EXTRA_URI", response.result?.url)
                                                        putExtra("EXTRA_TRANSACTION_ID", response.result?.transactionID)
                                                        // This branch uses the platform Intent.EXTRA_TITLE
                                                        // key, unlike the plain string title key used by the
                                                        // other gateway branch.
                                                        putExtra(Intent.EXTRA_TITLE, "Payment")
                                                    }
                                                    activity.paymentActivityResultLauncher.launch(intent)
                                                } else {
                                                    val message = response.message
                                                    if (context != null && message != null && message.trim().isNotEmpty()) {
                                                        ToastUtils.showToast(context, message)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A result with a code other than 200 (and not one of the
                                        // three forwarded codes) only shows the server message.
                                        val message = response.message
                                        if (context != null && message != null && message.trim().isNotEmpty()) {
                                            ToastUtils.showToast(context, message)
                                        }
                                    }
                                } catch (e: Exception) {
                                    val message = e.message
                                    if (context != null && message != null && TextLength.count(message) != 0) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            }
                            else -> {
                                // This is reached when the response or its result is null and the
                                // code was not forwarded. A null response shows nothing here.
                                val message = response?.message
                                if (context != null && message != null && TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        paymentState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)
                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)
                    else -> {
                        val response = paymentState.data
                        val context = activity.context
                        val message = "${response?.message}"
                        if (context != null && TextLength.count(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
            2 -> {
                // The promo result drives the coupon widgets directly. The two branches below
                // leave them in opposite states: applied versus editable.
                val promoState = value as ViewState<BaseResponse<ApplyPromoCodeModel>>
                when (promoState.status) {
                    Status.SUCCESS -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        val response = promoState.data
                        val context = activity.context

                        try {
                            // All three conditions must hold to count as applied. A 200 with a
                            // null result is handled as a rejection.
                            if (response != null && response.responseCode == 200 && response.result != null) {
                                activity.isCouponApplied = true
                                // The stored GUID stays set until a type-0 success clears it after
                                // its refresh.
                                activity.appliedCouponGuid = response.result?.couponGUID
                                (activity.binding as FormScreenBinding).txtApplyCode.text = activity.getString(R.string.remove)
                                (activity.binding as FormScreenBinding).txtApplyCode.setBackgroundResource(R.drawable.bg_border_yellow_radius_5)
                                (activity.binding as FormScreenBinding).txtApplyCode.setTextColor(ContextCompat.getColor(context, R.color.textColorYellow))
                                (activity.binding as FormScreenBinding).txtAppliedCodeStatus.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_coupon_applied), null, null, null
                                )
                                // The code field is both disabled and hidden while a coupon is
                                // applied. The rejection branch reverses both steps.
                                FormatUtils.setTextFieldEnabled((activity.binding as FormScreenBinding).edtCouponCode, false)
                                FormatUtils.hideView((activity.binding as FormScreenBinding).edtCouponCode)
                                (activity.binding as FormScreenBinding).txtCodeMsg.text = if (response.result?.couponDescription.orEmpty().isNotEmpty()) response.result?.couponDescription else response.message
                                // txtCodeMsg shows couponDescription when it is non-empty and
                                // falls back to the server message otherwise.
                                FormatUtils.makeVisible((activity.binding as FormScreenBinding).txtCodeMsg)
                                (activity.binding as FormScreenBinding).txtAppliedCodeStatus.text = response.result?.couponTitle
                            } else {
                                // On rejection only isCouponApplied is reset; appliedCouponGuid
                                // keeps whatever value it had before. The status line shows the
                                // server message, which may be null.
                                activity.isCouponApplied = false
                                (activity.binding as FormScreenBinding).txtApplyCode.text = activity.getString(R.string.apply_code)
                                (activity.binding as FormScreenBinding).txtApplyCode.setBackgroundResource(R.drawable.bg_border_yellow_radius_5)
                                (activity.binding as FormScreenBinding).txtApplyCode.setTextColor(ContextCompat.getColor(context, R.color.textColorYellow))
                                (activity.binding as FormScreenBinding).txtAppliedCodeStatus.setCompoundDrawablesWithIntrinsicBounds(
                                    ContextCompat.getDrawable(context, R.drawable.ic_coupon_reject), null, null, null
                                )
                                FormatUtils.setTextFieldEnabled((activity.binding as FormScreenBinding).edtCouponCode, true)
                                FormatUtils.makeVisible((activity.binding as FormScreenBinding).edtCouponCode)
                                FormatUtils.hideView((activity.binding as FormScreenBinding).txtCodeMsg)
                                (activity.binding as FormScreenBinding).txtAppliedCodeStatus.text = response?.message
                            }
                            // The status line is made visible in both outcomes, so it always
                            // reflects the latest promo response.
                            FormatUtils.makeVisible((activity.binding as FormScreenBinding).txtAppliedCodeStatus)
                        } catch (e: Exception) {
                            val message = e.message
                            if (context != null && message != null && TextLength.count(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    Status.ERROR -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        promoState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)
                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)
                    else -> {
                        val response = promoState.data
                        val context = activity.context
                        val message = "${response?.message}"
                        if (context != null && TextLength.count(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
            3 -> {
                // The fee request shows and hides its own layGSTProgress, not the shared progress
                // view, so it can load alongside other requests without touching it.
                val feeState = value as ViewState<BaseResponse<DepositGSTCalculationModel>>
                when (feeState.status) {
                    Status.SUCCESS -> {
                        FormatUtils.hideView(((activity.binding as FormScreenBinding).layGSTProgress))
                        val response = feeState.data
                        // This return exits emit itself. A missing result hides the amount details
                        // and leaves every amount field unchanged.
                        if (response?.result == null) {
                            FormatUtils.hideView((activity.binding as FormScreenBinding).layAmountGSTDetails)
                            return
                        }

                        val context = activity.context

                        // The result is known to be non-null here, so this branch depends on the
                        // code alone; a code other than 200 also hides the details.
                        if (response.responseCode == 200 && response.result != null) {
                            (activity.binding as FormScreenBinding).txtAmount.text = FormatUtils.formatAmount(context, response.result?.amount, false)
                            (activity.binding as FormScreenBinding).txtAmountAfterGst.text = FormatUtils.formatAmount(context, response.result?.afterGST, false)
                            
                            // Update the GST label with the user's GST percentage
                            val rawGstValue = activity.preferenceManager.getUser()?.gstPercentage
                                ?.let { it.toBigDecimalOrNull() }?.stripTrailingZeros() ?: BigDecimal.ZERO
                            // The percentage comes from the stored user, not from this response.
                            // stripTrailingZeros gives "18.00" a non-positive scale, so it prints
                            // as 18. "12.5" keeps scale 1 and becomes 12.50. "12.345" rounds up to
                            // 12.35. A null or unparsable value falls back to ZERO and prints 0.
                            val displayValue = if (rawGstValue.scale() <= 0) {
                                rawGstValue.toBigInteger().toString()
                            } else {
                                rawGstValue.setScale(2, RoundingMode.UP).toPlainString()
                            }
                            // displayValue is passed as the format argument of the string
                            // resource, which supplies the rest of the label.
                            val gstLabelText = activity.getString(R.string.govt_tax_value_perc_gst, displayValue)
                            (activity.binding as FormScreenBinding).txtGstLabel.text = gstLabelText
                            
                            (activity.binding as FormScreenBinding).txtGstAmount.text = FormatUtils.formatAmount(context, response.result?.gst, false)
                            (activity.binding as FormScreenBinding).txtGstSummary.text = FormatUtils.formatAmount(context, response.result?.gst, false)
                            (activity.binding as FormScreenBinding).txtAmountSummary.text = FormatUtils.formatAmount(context, response.result?.amount, false)
                            (activity.binding as FormScreenBinding).txtDepositAmount.text = FormatUtils.formatAmount(context, response.result?.amount, false)
                            // The details block is shown only after every amount field has been
                            // filled from this response.
                            FormatUtils.makeVisible((activity.binding as FormScreenBinding).layAmountGSTDetails)
                        } else {
                            FormatUtils.hideView((activity.binding as FormScreenBinding).layAmountGSTDetails)
                        }
                    }
                    Status.ERROR -> {
                        FormatUtils.hideView(((activity.binding as FormScreenBinding).layGSTProgress))
                        feeState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)

                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.LOADING -> FormatUtils.makeVisible(((activity.binding as FormScreenBinding).layGSTProgress))
                    else -> {
                        val response = feeState.data
                        val context = activity.context
                        val message = "${response?.message}"
                        if (context != null && TextLength.count(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
            4 -> {
                // The restriction check reads only the response code; the String payload is never
                // used.
                val restrictionCheckState = value as ViewState<BaseResponse<String>>
                when (restrictionCheckState.status) {
                    Status.SUCCESS -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        val response = restrictionCheckState.data
                        // A null response is not 200 (the safe call gives null), so it is treated
                        // as restricted too.
                        if (response?.responseCode == 200) {
                            activity.restrictionStatus = 0
                            activity.continueAfterStateCheck()
                        } else {
                            // restrictionStatus 3 is set before the dialog opens, and
                            // continueAfterStateCheck is not called on this path.
                            activity.restrictionStatus = 3
                            activity.showRestrictionDialog(
                                activity.getString(R.string.oh_you_are_from_restricted_state),
                                R.drawable.error_restricted_state,
                                activity.getString(R.string.not_allowed_to_play_on_this_app_message),
                                activity.getString(R.string.play_for_free_instead)
                            )
                        }
                    }
                    // ERROR changes neither restrictionStatus nor the flow:
                    // continueAfterStateCheck is not called and no dialog is shown.
                    Status.ERROR -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        restrictionCheckState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)

                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    // LOADING is the only status that shows progress here; any other status is
                    // ignored without a message.
                    Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)
                    else -> Unit
                }
            }
            // Type 5 shares the logic of handleUserState, which consumes pendingSuccessMessage and
            // hasPendingAction set by the other branches.
            5 -> handleUserState(value)

            else -> {
                // The fallback for every unlisted collectorType works like a message response. It
                // chains into a user refresh instead of touching coupon state.
                val defaultState = value as ViewState<BaseResponse<String>>
                when (defaultState.status) {
                    Status.SUCCESS -> {

                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        val response = defaultState.data
                        // A null response does nothing and leaves hasPendingAction set, so a
                        // deferred action can still run on a later user refresh.
                        if (response != null) {
                            if (response.responseCode == 200) {
                                // hasPendingAction is left as it is, so handleUserState runs the
                                // deferred action once the refreshed user arrives.
                                activity.refreshUserData()
                            } else {
                                val context = activity.context
                                val message = "${response.message}"
                                if (context != null && TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                                // A failed response code drops the deferred action so it cannot
                                // run after an unrelated refresh.
                                activity.hasPendingAction = false
                            }
                        }
                    }
                    Status.ERROR -> {
                        FormatUtils.hideView((activity.binding as FormScreenBinding).contentBinding.progressView)
                        // The flag is cleared before the message is derived, so it is dropped even
                        // when the throwable is null and no toast appears.
                        activity.hasPendingAction = false
                        defaultState.throwable?.let { error ->
                            val context = activity.context
                            val errorMessage = AppUtils.getErrorMessage(context, error)
                            errorMessage?.let { message ->
                                if (TextLength.count(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    Status.LOADING -> FormatUtils.makeVisible((activity.binding as FormScreenBinding).contentBinding.progressView)
                    else -> {
                        val response = defaultState.data
                        val context = activity.context
                        val message = "${response?.message}"
                        if (context != null && TextLength.count(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Turns each ViewState from a bank-details flow into effects on BankDetailsActivity. The mode
 * value chooses between the load path (0) and the save path (any other value). On load, a 200
 * response with a non-null result goes to populateDetails. On save, a 200 response puts the result
 * into an EXTRA_DATA intent, sets RESULT_OK and finishes the activity, while other codes toast the
 * server message. In both modes an error status toasts the non-empty message from
 * AppUtils.getErrorMessage; only the save mode shows the progress view while loading and hides it
 * on success or error.
 */
package app.bankdetails.handlers

import android.app.Activity
import android.content.Intent
import app.binding.ActivityBankDetailsBinding as BankDetailsBinding
import app.flow.StringUtils
import app.format.FormatUtils
import app.network.ViewState
import app.utils.AppUtils
import com.bridadex.bridadex.models.BankDetailsModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity
import app.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted value is cast unchecked to ViewState, so a value of any other type throws
 * ClassCastException; the collector only fits flows of ViewState.
 */
internal class BankDetailsFlowCollector(
    private val activity: BankDetailsActivity,
    private val mode: Int
) : FlowCollector<Any?> {

    // Status ordinals: 1 = success, 2 = error, 3 = loading.
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as ViewState<Any?>
                when (state.status.ordinal) {
                    3 -> { /* No UI progress implemented here */ }
                    2 -> {
                        state.throwable?.let { throwable ->
                            val message = AppUtils.getErrorMessage(activity.context, throwable)
                            if (StringUtils.length(message) != 0) ToastUtils.showToast(activity.context, message)
                        }
                    }
                    1 -> {
                        val detailsResponse = state.data as BaseResponse<BankDetailsModel>?
                        detailsResponse?.let {
                            // Both checks must pass: a 200 with a null result, or any other code,
                            // leaves the screen unchanged and shows no message.
                            if (it.responseCode == 200 && it.result != null) {
                                activity.populateDetails(it.result as BankDetailsModel)
                            }
                        }
                    }
                    else -> {
                        val detailsResponse = state.data as BaseResponse<BankDetailsModel>?
                        detailsResponse?.message
                    }
                }
            }
            else -> {
                val state = value as ViewState<Any?>
                when (state.status.ordinal) {
                    3 -> {
                        val progressBinding = (activity.binding as BankDetailsBinding).progressBinding
                        FormatUtils.makeVisible(progressBinding.progressView)
                    }
                    2 -> {
                        val progressBinding = (activity.binding as BankDetailsBinding).progressBinding
                        FormatUtils.hideView(progressBinding.progressView)
                        state.throwable?.let { throwable ->
                            val message = AppUtils.getErrorMessage(activity.context, throwable)
                            if (StringUtils.length(message) != 0) ToastUtils.showToast(activity.context, message)
                        }
                    }
                    1 -> {
                        val progressBinding = (activity.binding as BankDetailsBinding).progressBinding
                        // The spinner is hidden before the response is inspected, so it goes away
                        // even when the data is null or the code is not 200.
                        FormatUtils.hideView(progressBinding.progressView)
                        val response = state.data as BaseResponse<BankDetailsModel>?
                        response?.let { baseResponse ->
                            if (baseResponse.responseCode == 200) {
                                val resultData = baseResponse.result
                                val resultIntent = Intent()
                                // The result is sent back even if it is null, unlike the load
                                // path, which checks for null first.
                                resultIntent.putExtra("EXTRA_DATA", resultData)
                                activity.setResult(Activity.RESULT_OK, resultIntent)
                                activity.finish()
                            } else {
                                baseResponse.message?.let { message ->
                                    val baseActivity = activity.context
                                    // Unlike the error branches, this branch checks the context
                                    // for null before toasting.
                                    if (baseActivity != null && StringUtils.length(message) != 0) {
                                        ToastUtils.showToast(baseActivity, message)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        val response = state.data as BaseResponse<BankDetailsModel>?
                        response?.message
                    }
                }
            }
        }
    }
}

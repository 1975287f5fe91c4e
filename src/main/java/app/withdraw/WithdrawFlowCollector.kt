/*
 * Renders ViewState emissions for the withdraw screen, with kind choosing between two requests
 * that share WithdrawActivity's views and state. Kind 0 handles the TDS lookup: it toggles
 * layTDSProgress, on a 200 response with a result stores it in tdsModel and shows the formatted
 * tdsApplicable amount, and otherwise calls resetTdsView and surfaces a message. Any other kind
 * handles the withdraw request, toggling the shared progress view; on a 200 response it stores the
 * response message in upiId before calling loadWithdrawData. WithdrawUserCollector later reads
 * that upiId to decide whether to show its dialog.
 */
package app.withdraw

import android.widget.RelativeLayout
import android.widget.Toast
import app.flow.StringUtils
import app.format.FormatUtils
import app.network.ApiStatus as Status
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.WithdrawTDSModel
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * collectWithdrawTds builds this with 0 and collectWithdrawState with 1; both instances write to
 * the same activity, which is why kind-1 failures also clear the TDS section through resetTdsView.
 */
class WithdrawFlowCollector(private val activity: WithdrawActivity, private val kind: Int) : FlowCollector<ViewState<*>> {
    override suspend fun emit(value: ViewState<*>) {
        when (kind) {
            0 -> when (value.status) {
                Status.LOADING -> {
                    val layTDSProgress = activity.binding.layTDSProgress
                    FormatUtils.makeVisible(layTDSProgress)
                }

                Status.SUCCESS -> {
                    val layTDSProgress = activity.binding.layTDSProgress
                    FormatUtils.hide(layTDSProgress)
                    val response = value.data as BaseResponse<*>?
                    response?.let { resources ->
                        val responseCode = resources.responseCode
                        val context = activity.context
                        // Both checks must pass: a 200 with a null result, or any other code,
                        // falls to the reset branch, so txtTDS is written only from a real result.
                        if (responseCode == 200 && resources.result != null) {
                            // tdsModel stays on the activity after this emission, so later code
                            // can read the TDS figures without repeating the request.
                            activity.tdsModel = resources.result as WithdrawTDSModel?
                            val tds: String = FormatUtils.formatAmount(
                                context,
                                activity.tdsModel?.tdsApplicable,
                                false
                            )
                            activity.binding.txtTDS.text = tds
                            FormatUtils.makeVisible(activity.binding.layTDS)
                        } else {
                            activity.resetTdsView()
                            val msg = resources.message
                            // A response with a null or zero-length message resets the view
                            // without showing a toast.
                            if (context != null && msg != null && StringUtils.length(msg) != 0) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                Status.ERROR -> {
                    val layTDSProgress = activity.binding.layTDSProgress
                    FormatUtils.hide(layTDSProgress)
                    activity.resetTdsView()
                    val throwable = value.throwable
                    if (throwable != null) {
                        val context = activity.context
                        // getErrorMessage turns the throwable into user text; an empty result
                        // suppresses the toast.
                        val errorMsg = AppUtils.getErrorMessage(context, throwable)
                        if (StringUtils.length(errorMsg) != 0) {
                            ToastUtils.showToast(context, errorMsg)
                        }
                    }
                }

                else -> {
                    // Any other status is treated like a failure for the TDS section: progress
                    // hidden, view reset, and the response message toasted when it has text.
                    val layTDSProgress = activity.binding.layTDSProgress
                    FormatUtils.hide(layTDSProgress)
                    activity.resetTdsView()
                    val response = value.data as BaseResponse<*>?
                    response?.message
                    val context = activity.context
                    val message = response?.message.toString()
                    if (context != null && StringUtils.length(message) != 0) {
                        ToastUtils.showToast(context, message)
                    }
                }
            }

            else -> {
                when (value.status) {
                    Status.LOADING -> {
                        val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                        FormatUtils.makeVisible(progressView)
                    }

                    Status.SUCCESS -> {
                        val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                        FormatUtils.hide(progressView)
                        val response = value.data as BaseResponse<*>?
                        if (response != null) {
                            if (response.responseCode == 200) {
                                // A null message becomes an empty upiId, and WithdrawUserCollector
                                // opens its dialog only for a non-empty upiId.
                                activity.upiId = response.message ?: ""
                                // upiId is assigned before loadWithdrawData runs, so anything that
                                // call triggers already sees the new value.
                                activity.loadWithdrawData()
                            } else {
                                // A non-200 response leaves upiId unchanged, skips the reload and
                                // only toasts the server's message when it has text.
                                val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                                FormatUtils.hide(progressView)
                                val context = activity.context
                                val errMsg = response.message
                                if (context != null && errMsg != null && StringUtils.length(errMsg) != 0) {
                                    ToastUtils.showToast(context, errMsg)
                                }
                            }
                        }
                    }

                    Status.ERROR -> {
                        val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                        FormatUtils.hide(progressView)
                        // A failed withdraw request also resets the TDS section, not only the
                        // shared progress view.
                        activity.resetTdsView()
                        val throwable = value.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMsg = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(errorMsg) != 0) {
                                ToastUtils.showToast(context, errorMsg)
                            }
                        }
                    }

                    else -> {
                        // Statuses outside loading, success and error hide the progress, reset the
                        // TDS section and toast the response message.
                        val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                        FormatUtils.hide(progressView)
                        activity.resetTdsView()
                        val response = value.data as BaseResponse<*>?
                        response?.message
                        val context = activity.context
                        val errMsg = response?.message.toString()
                        if (context != null && StringUtils.length(errMsg) != 0) {
                            ToastUtils.showToast(context, errMsg)
                        }
                    }
                }
            }
        }
    }
}

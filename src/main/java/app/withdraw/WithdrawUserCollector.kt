/*
 * Handles the user-details flow: it shows the progress view while loading, and on a 200 response
 * with a result it saves the UserModel, refreshes balance and bank details, broadcasts an update
 * action and then shows the pending upiId dialog. Errors only hide the progress view, and other
 * statuses leave it as it is.
 */
package app.withdraw

import android.content.Intent
import android.widget.RelativeLayout
import app.format.FormatUtils
import app.network.ApiStatus as Status
import app.network.ViewState
import app.utils.ToastUtils
import app.ui.actions.ViewActions
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the user/bank details flow in WithdrawActivity.
 */
class WithdrawUserCollector(
    private val activity: WithdrawActivity
) : FlowCollector<ViewState<*>> {

    override suspend fun emit(value: ViewState<*>) {
        when (value.status) {
            Status.LOADING -> {
                val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                FormatUtils.makeVisible(progressView)
            }
            Status.SUCCESS -> {
                val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                FormatUtils.hide(progressView)
                // A non-null data of another type throws ClassCastException, and a null response
                // or a code other than 200 changes nothing beyond hiding the progress view.
                val response = value.data as BaseResponse<*>?

                if (response != null && response.responseCode == 200) {
                    response.result?.let { result ->
                        activity.preferenceManager.saveUser(result as UserModel)
                        activity.showWinningBalance()
                        // showBankDetails receives null when mediaBANK or its caption details are
                        // absent from the result.
                        activity.showBankDetails((response.result as UserModel?)?.mediaBANK?.mediaCaptionDetails)

                        // Dispatch update intent
                        val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                        // The intent carries only the action, with no extras or target package.
                        val context = activity.context
                        context.sendBroadcast(intent)

                        // Only a non-empty upiId, which WithdrawFlowCollector sets from a
                        // successful withdraw response, opens this dialog, with
                        // ViewActions(activity, 2) as its action.
                        if (!activity.upiId.isNullOrEmpty()) {
                            ToastUtils.showMessageDialog(
                                context,
                                activity.upiId.toString(),
                                null, null, null, false,
                                ViewActions(activity, 2)
                            )
                        }
                    }
                }
            }
            Status.ERROR -> {
                val progressView = activity.binding.lyProgressBinding.progressView as RelativeLayout
                // Failure hides the progress view but leaves the balance, bank details and stored
                // user untouched.
                FormatUtils.hide(progressView)
                value.throwable?.let { throwable ->
                    AppUtils.getErrorMessage(activity.context, throwable)
                }
            }
            else -> {
                val response = value.data as BaseResponse<*>?
                response?.message
            }
        }
    }
}

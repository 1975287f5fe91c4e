/*
 * Handles each state of the referral-code request on the login screen. The shared progress view
 * shows while the request loads and hides when it ends. A 200 answer locks the Apply button and
 * may resume a waiting login; any other end clears the waiting flag and shows a toast.
 */
package app.login.listeners

import android.view.View
import app.network.ApiStatus
import app.network.ViewState
import app.utils.ToastUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.ui.login.LoginActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The referral-code check: a 200 answer marks the code applied, shows its message and, when a
 * login was waiting for it, sends that login.
 */
class ContestStateObserver(private val activity: LoginActivity) : FlowCollector<ViewState<BaseResponse<*>?>> {
    override suspend fun emit(value: ViewState<BaseResponse<*>?>) {
        val progress = activity.binding.progressBinding.root
        when (value.status) {
            ApiStatus.LOADING -> progress.visibility = View.VISIBLE
            ApiStatus.SUCCESS -> {
                progress.visibility = View.GONE
                val response = value.data
                if (response?.responseCode == 200) {
                    // Only a 200 answer sets referralCodeApplied; a null response or any other
                    // code goes to the toast branch, which reads the message null-safely.
                    activity.referralCodeApplied = true
                    activity.binding.txtReferralCodeMsg.text = response.message
                    activity.binding.txtReferralCodeMsg.visibility = View.VISIBLE
                    activity.binding.btnApply.isEnabled = false
                    if (activity.pendingReferral) {
                        // Cleared before submitLogin, so the waiting login is sent only this once.
                        activity.pendingReferral = false
                        activity.submitLogin()
                    }
                } else {
                    activity.pendingReferral = false
                    ToastUtils.showToast(activity, response?.message)
                }
            }
            ApiStatus.INITIATE, ApiStatus.IDLE -> Unit
            else -> {
                // ERROR, CLIENT_ERROR and NETWORK_ERROR land here; the toast shows the state's
                // message, or else the throwable's.
                progress.visibility = View.GONE
                activity.pendingReferral = false
                ToastUtils.showToast(activity, value.message ?: value.throwable?.message)
            }
        }
    }
}

package app.login.listeners

import android.content.Intent
import android.view.View
import app.network.ApiStatus
import app.network.ViewState
import app.utils.ToastUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserLoginModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.verification.VerificationActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The sign-in request: progress while it runs; a 200 answer with a session (Google) is the login
 * itself and opens the Dashboard, a 200 answer without one opens OTP verification for the number
 * and source that were sent, any other answer shows its message.
 */
class LoginStateObserver(private val activity: LoginActivity) : FlowCollector<ViewState<BaseResponse<*>?>> {
    override suspend fun emit(value: ViewState<BaseResponse<*>?>) {
        val progress = activity.binding.progressBinding.root
        when (value.status) {
            ApiStatus.LOADING -> progress.visibility = View.VISIBLE
            ApiStatus.SUCCESS -> {
                progress.visibility = View.GONE
                val response = value.data
                val user = response?.result as? UserModel
                if (response?.responseCode == 200 && !user?.sessionKey.isNullOrEmpty()) {
                    // A Google sign-in is answered with a session: saved as the OTP screen saves one.
                    activity.preferenceManager.saveUser(user)
                    activity.preferenceManager.prefs.edit().putString("USER_AUTH_KEY", user!!.sessionKey)
                        .putBoolean("IS_USER_ALREADY_LOGIN", true).apply()
                    activity.socketViewModel.connectSocket(activity.preferenceManager.prefs.getString("APPUSERID", "")!!)
                    activity.startActivity(Intent(activity, DashboardActivity::class.java))
                    activity.finishAffinity()
                } else if (response?.responseCode == 200) {
                    val login = UserLoginModel(
                        phoneNumber = activity.requestParams["PhoneNumber"]?.toString(),
                        source = activity.requestParams["Source"]?.toString(),
                    )
                    activity.startActivity(Intent(activity, VerificationActivity::class.java).putExtra("EXTRA_DATA", login))
                } else {
                    ToastUtils.showToast(activity, response?.message)
                }
            }
            ApiStatus.INITIATE, ApiStatus.IDLE -> Unit
            else -> {
                progress.visibility = View.GONE
                ToastUtils.showToast(activity, value.message ?: value.throwable?.message)
            }
        }
    }
}

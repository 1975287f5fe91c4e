/*
 * Reacts to ViewState emissions for the Me screen, with kind choosing the meaning. In kind 0, a
 * SUCCESS with responseCode 200 and a UserModel result saves the user, rebinds the view and
 * broadcasts UPDATE_USER_DATA, while other statuses show nothing. In any other kind, a progress
 * view tracks LOADING, and a 200 clears the session and restarts at LoginActivity in a fresh task.
 * Failures in that kind show a toast only when the message is non-empty.
 */
package app.ui.actions

import android.content.Intent
import android.widget.RelativeLayout
import app.binding.DetailScreenBinding
import app.flow.StringUtils
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.login.LoginActivity
import kotlinx.coroutines.flow.FlowCollector

/* ------------------------------------------------------------ */
/* Collector for the Me screen's user state (0) and session     */
/* request state (other kinds)                                  */
/* ------------------------------------------------------------ */
class UserStateCollector(
    val fragment: MeFragment,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * A null or non-ViewState value throws at the cast in either branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as ViewState<*>
                when (state.status) {
                    ApiStatus.SUCCESS -> {
                        // A missing response, a code other than 200 or a null result all leave the
                        // saved user and the view unchanged.
                        val resp = state.data as BaseResponse<*>?
                        if (resp != null && resp.responseCode == 200) {
                            val user = resp.result as UserModel?
                            if (user != null) {
                                fragment.preferenceManager.saveUser(user)
                                fragment.bindUserData()

                                /* notify any listener */
                                fragment.mContext.sendBroadcast(
                                    Intent("android.intent.action.UPDATE_USER_DATA")
                                )
                            }
                        }
                    }

                    ApiStatus.ERROR -> {
                        val err = state.throwable
                        if (err != null) {
                            AppUtils.getErrorMessage(fragment.mContext, err)
                        }
                    }

                    ApiStatus.LOADING -> {
                    }

                    else -> {
                        (state.data as BaseResponse<*>?)?.message
                    }
                }
            }

            else -> {
                val state = value as ViewState<*>
                // The binding must be a DetailScreenBinding whose progressView is a
                // RelativeLayout. It is resolved before the status switch, so a wrong type throws
                // even on LOADING.
                val progressView =
                    (fragment.binding as DetailScreenBinding).contentBinding.progressView as RelativeLayout

                when (state.status) {
                    ApiStatus.SUCCESS -> {
                        FormatUtils.hideView(progressView)
                        val res = state.data as BaseResponse<*>?
                        if (res != null && res.responseCode == 200) {
                            (fragment.activity as DashboardActivity).clearUserSession()
                            val intent = Intent(
                                fragment.mContext, LoginActivity::class.java
                            )
                            // NEW_TASK with CLEAR_TASK makes LoginActivity the only activity in a
                            // new task. finishAffinity then also finishes this activity and any
                            // below it with the same affinity.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            fragment.startActivity(intent)
                            fragment.requireActivity().finishAffinity()
                        } else {
                            val context = fragment.mContext
                            // A null response or a null or empty message shows nothing, so a
                            // non-200 response with an empty message gives no toast.
                            val msg = res?.message
                            if (msg != null && StringUtils.lengthOf(msg) != 0) {
                                ToastUtils.showToast(context, msg)
                            }
                        }
                    }

                    ApiStatus.ERROR -> {
                        FormatUtils.hideView(progressView)
                        val err = state.throwable
                        if (err != null) {
                            val context = fragment.mContext
                            val msg = AppUtils.getErrorMessage(fragment.mContext, err)
                            // The toast is skipped when getErrorMessage yields an empty string.
                            if (StringUtils.lengthOf(msg) != 0) {
                                ToastUtils.showToast(context, msg)
                            }
                        }
                    }

                    // Only LOADING shows the progress view; SUCCESS, ERROR and any other status
                    // hide it.
                    ApiStatus.LOADING ->
                        FormatUtils.makeVisible(progressView)

                    else ->
                        FormatUtils.hideView(progressView)
                }
            }
        }
    }
}

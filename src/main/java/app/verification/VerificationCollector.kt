/*
 * Turns ViewState emissions into UI changes on VerificationActivity, with the constructor's kind
 * choosing how a response is handled. In each branch LOADING shows the progress view and every
 * other status hides it. EXCEPTION toasts the text from AppUtils.getErrorMessage, and other
 * statuses toast a message when one is present. On SUCCESS with code 200, kind 0 stores the user
 * and opens the dashboard, kinds 1 and 2 start a ContestCountdownTimer, kind 3 requests the
 * profile, and any other kind saves a new session key and closes the activity. Non-200 responses
 * toast the server message.
 */
package app.verification

import android.content.Intent
import app.flow.StringUtils
import app.format.hideView
import app.format.makeVisible
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.verification.VerificationActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind is read on every emit, so one collector instance always handles a single kind. Values other
 * than 0 to 3 fall to the last branch.
 */
class VerificationCollector(
    val activity: VerificationActivity,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The view and activity calls below must run on the Android main thread, so the flow has to be
     * collected there.
     */
    override suspend fun emit(value: Any?) {
        val self = activity
        when (kind) {
            0 -> {
                // Any emitted value that is not a ViewState throws ClassCastException here, as it
                // does in every branch.
                val vs = value as ViewState<*>
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        // Progress is hidden before the response is inspected, so it stays hidden
                        // whichever path below is taken.
                        self.binding.layoutProgress.progressView.hideView()
                        // The cast to BaseResponse<UserModel> is unchecked for its type argument,
                        // so a mismatched result type would fail only later, when result is used.
                        val response = vs.data as BaseResponse<UserModel>?
                        if (response != null) {
                            // Both a 200 code and a non-null result are needed. In every other
                            // case, including 200 with no result, only the server message is
                            // toasted.
                            if (response.responseCode == 200 && response.result != null) {
                                val pm = self.preferenceManager
                                pm.saveUser(response.result!!)
                                val sessionKey = response.result?.sessionKey
                                // An empty session key is stored as an empty auth key
                                val str2 = if (response.result?.sessionKey.isNullOrEmpty()) {
                                    null
                                } else {
                                    sessionKey
                                }
                                // Each apply() updates the in-memory preferences at once and
                                // writes to disk in the background. The user object was saved
                                // above, before these values.
                                self.preferenceManager.sharedPreferences.edit().putString("USER_AUTH_KEY", str2 ?: "").apply()
                                // IS_USER_ALREADY_LOGIN is set to true on every successful
                                // verification, even when the auth key written above is empty.
                                self.preferenceManager.sharedPreferences.edit().putBoolean("IS_USER_ALREADY_LOGIN", true).apply()
                                val appUserId = self.preferenceManager.sharedPreferences.getString("APPUSERID", "")
                                if (appUserId != null) {
                                    self.socketViewModel.connectSocket(appUserId)
                                }
                                // finishAffinity closes this activity and the activities below it
                                // in the task that share its affinity, so back does not return to
                                // verification.
                                self.startActivity(Intent(self, DashboardActivity::class.java))
                                self.finishAffinity()
                            } else {
                                val context = self.context
                                val message = response.message
                                // A toast needs a non-null context and a message whose StringUtils
                                // length is not 0. Otherwise the failure passes without any
                                // message.
                                if (context != null && message != null && StringUtils.length(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    // An EXCEPTION that carries no throwable hides progress and shows nothing.
                    ViewState.Status.EXCEPTION -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val throwable = vs.throwable
                        if (throwable != null) {
                            val context = self.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        self.binding.layoutProgress.progressView.makeVisible()
                    }
                    else -> {
                        // Unlike kinds 1 to 3, this fallback takes the message from the response
                        // in data rather than from the ViewState's own message.
                        self.binding.layoutProgress.progressView.hideView()
                        val context = self.context
                        val response = vs.data as BaseResponse<*>?
                        val message = response?.message
                        if (context != null && message != null && StringUtils.length(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                        response?.message
                    }
                }
            }
            // Kind 1 treats any non-null response the same way: the timer starts only on code 200,
            // and the message is toasted either way.
            1 -> {
                val vs = value as ViewState<*>
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        self.binding.layoutProgress.progressView.hideView()
                        // A null data payload on SUCCESS only hides the progress view.
                        val orNull = vs.data as BaseResponse<*>?
                        if (orNull != null) {
                            if (orNull.responseCode == 200) {
                                // A new ContestCountdownTimer is built and started on each 200
                                // response, and earlier instances are not stopped here.
                                ContestCountdownTimer(self).start()
                            }
                            val context = self.context
                            val message = orNull.message
                            if (context != null && message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.EXCEPTION -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val throwable = vs.throwable
                        if (throwable != null) {
                            val context = self.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        self.binding.layoutProgress.progressView.makeVisible()
                    }
                    else -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val context = self.context
                        // Here the ViewState's own message is used; a null context or an empty
                        // message means nothing is shown.
                        if (context != null) {
                            val message = vs.message
                            if (message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                }
            }
            // Handled the same way as kind 1, step for step.
            2 -> {
                val vs = value as ViewState<*>
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val orNull = vs.data as BaseResponse<*>?
                        if (orNull != null) {
                            if (orNull.responseCode == 200) {
                                ContestCountdownTimer(self).start()
                            }
                            val context = self.context
                            val message = orNull.message
                            if (context != null && message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.EXCEPTION -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val throwable = vs.throwable
                        if (throwable != null) {
                            val context = self.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        self.binding.layoutProgress.progressView.makeVisible()
                    }
                    else -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val context = self.context
                        if (context != null) {
                            val message = vs.message
                            if (message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                }
            }
            3 -> {
                val vs = value as ViewState<*>
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        self.binding.layoutProgress.progressView.hideView()
                        // fp is read as BaseResponse<UserModel> only to reach sessionKey and
                        // userGUID through result.
                        val fp = vs.data as BaseResponse<UserModel>?
                        if (fp != null) {
                            val responseCode = fp.responseCode
                            val context = self.context
                            // Code 200 with a result requests the profile. A 200 without a result,
                            // and any other code, toast the server message instead.
                            if (responseCode == 200) {
                                if (fp.result != null) {
                                    val sessionKey = fp.result?.sessionKey
                                    val userGuid = fp.result?.userGUID
                                    // The request carries the new session key and the user GUID
                                    // from the response, a fixed comma-separated list of profile
                                    // fields to return, and WithdrawText set to Yes.
                                    val params2 = hashMapOf<String, String?>().apply {
                                        put("SessionKey", sessionKey)
                                        put("UserGUID", userGuid)
                                        put("Params", "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint")
                                        put("WithdrawText", "Yes")
                                    }
                                    // The profile response is not handled in this branch; this
                                    // collector only issues the request.
                                    self.viewModel.getProfile(params2)
                                } else {
                                    val message = fp.message
                                    if (context != null && message != null && StringUtils.length(message) != 0) {
                                        ToastUtils.showToast(context, message)
                                    }
                                }
                            } else {
                                val message = fp.message
                                if (context != null && message != null && StringUtils.length(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    ViewState.Status.EXCEPTION -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val throwable = vs.throwable
                        if (throwable != null) {
                            val context = self.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        self.binding.layoutProgress.progressView.makeVisible()
                    }
                    else -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val context = self.context
                        if (context != null) {
                            val message = vs.message
                            if (message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for kind 4 and for any other value outside 0 to 3, such as -1.
                val vs = value as ViewState<*>
                when (vs.status) {
                    ViewState.Status.SUCCESS -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val fp = vs.data as BaseResponse<UserModel>?
                        if (fp != null) {
                            if (fp.responseCode == 200) {
                                // A 200 response with no result does nothing beyond hiding
                                // progress: there is no toast, no result is set and the activity
                                // stays open.
                                val uid = fp.result
                                if (uid != null) {
                                    // Only the session key of the stored login user is replaced.
                                    // When no user is stored nothing is saved, yet the activity
                                    // still returns result 80 and finishes.
                                    val lu = self.preferenceManager.getLoginUser()
                                    if (lu != null) {
                                        lu.sessionKey = uid.sessionKey
                                    }
                                    if (lu != null) {
                                        val pm3 = self.preferenceManager
                                        pm3.saveUser(lu)
                                        val sk2 = lu.sessionKey
                                        // APP_USER_SESSION_KEY is written only when the copied key
                                        // is non-null, so a null key leaves the earlier stored
                                        // value in place.
                                        if (sk2 != null) {
                                            val pm4 = self.preferenceManager
                                            pm4.sharedPreferences.edit().putString("APP_USER_SESSION_KEY", sk2).apply()
                                        }
                                    }
                                    // An empty Intent is returned, so the caller receives only the
                                    // result code and no extras.
                                    self.setResult(80, Intent())
                                    self.finish()
                                }
                            } else {
                                val context = self.context
                                val message = fp.message
                                if (context != null && message != null && StringUtils.length(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }
                    }
                    ViewState.Status.EXCEPTION -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val throwable = vs.throwable
                        if (throwable != null) {
                            val context = self.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    ViewState.Status.LOADING -> {
                        self.binding.layoutProgress.progressView.makeVisible()
                    }
                    else -> {
                        self.binding.layoutProgress.progressView.hideView()
                        val context = self.context
                        if (context != null) {
                            val message = vs.message
                            if (message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                }
            }
        }
    }
}

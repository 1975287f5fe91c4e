/*
 * Reacts to ViewState emissions from profile flows, with type choosing one of four handlers. Type
 * 0 calls logout on a 200 result. Type 1 stores and displays a freshly loaded user. Type 2 handles
 * a profile save that may need phone verification. Any other type calls updateProfile once its own
 * request succeeds. Every handler casts data to BaseResponse and shows errors as a toast only when
 * AppUtils.getErrorMessage returns non-empty text. Types 2 and 1 share state through the activity:
 * type 2 stores pendingValue and calls fetchProfileParams, and type 1 toasts pendingValue when it
 * applies a loaded user.
 */
package app.profile.listeners

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.Toast
import com.bridadex.bridadex.R
import app.binding.ProfileDetailsBinding
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import app.flow.StringUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserLoginModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import com.bridadex.bridadex.ui.verification.VerificationActivity
import kotlinx.coroutines.flow.FlowCollector

class ProfileStateCollector(
    private val activity: ProfileDetailsActivity, 
    private val type: Int
) : FlowCollector<ViewState<*>> {
    override suspend fun emit(value: ViewState<*>) {
        when (type) {
            // This handler is fed by statusState. Only a SUCCESS whose responseCode is 200 acts;
            // other codes and LOADING do nothing.
            0 -> {
                when (value.status) {
                    ApiStatus.SUCCESS -> {
                        val response = value.data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200) {
                            // logout runs before the dialog is shown. The dialog is given
                            // ProfileActions type 2, which opens LoginActivity on a cleared task.
                            activity.logout()
                            ToastUtils.showConfirmDialog(activity.context, response.message.toString(), activity.getString(R.string.app_name), activity.getString(R.string.ok), null, false, ProfileActions(activity, 2))
                        }
                    }
                    ApiStatus.ERROR -> {
                        val throwable = value.throwable
                        if (throwable != null) {
                            val message = AppUtils.getErrorMessage(activity.context, throwable)
                            // The toast is skipped when the resolved error text has length 0.
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // This handler is fed by loadPlayersState. The progress view is hidden on any SUCCESS,
            // but a null response or a null UserModel result leaves the stored user and the form
            // untouched.
            1 -> {
                val response = value.data as BaseResponse<*>?
                when (value.status) {
                    ApiStatus.SUCCESS -> {
                        val binding = activity.binding as ProfileDetailsBinding
                        FormatUtils.hideView(binding.progressLayout.progressView as RelativeLayout)
                        if (response != null) {
                            val userModel = response.result as UserModel?
                            if (userModel != null) {
                                // The user is saved before the UPDATE_USER_DATA broadcast and
                                // before the form is refilled, so both happen after preferences
                                // hold the new model.
                                activity.preferenceManager.saveUser(userModel)
                                activity.context.sendBroadcast(Intent("android.intent.action.UPDATE_USER_DATA"))
                                activity.populateUserFields()
                                // pendingValue is the server message that type 2 stores after a
                                // save; this handler shows it but does not reset it.
                                if (activity.pendingValue != null && !activity.pendingValue!!.isEmpty()) {
                                    val pendingValue = activity.pendingValue
                                    if (pendingValue != null && StringUtils.length(pendingValue) != 0) {
                                        Toast.makeText(activity.context, pendingValue, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                    ApiStatus.ERROR -> {
                        val binding = activity.binding as ProfileDetailsBinding
                        // The progress view is hidden before any error toast, whether or not a
                        // throwable is present.
                        FormatUtils.hideView(binding.progressLayout.progressView as RelativeLayout)
                        val throwable = value.throwable
                        if (throwable != null) {
                            val message = AppUtils.getErrorMessage(activity.context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }
                    // LOADING does not change the progress view here; this handler only hides it.
                    ApiStatus.LOADING -> {
                    }
                    else -> response?.message
                }
            }
            // Handles the result of a profile save. On a 200 response it compares the stored phone
            // number with the trimmed etPhoneNumber text, case-sensitively. A mismatch, or no
            // stored user, hides progress and launches VerificationActivity. For example, stored
            // "5550100" and field " 5550100 " match after trimming, so no verification starts.
            2 -> {
                val response = value.data as BaseResponse<*>?
                when (value.status) {
                    ApiStatus.SUCCESS -> {
                        if (response != null && response.responseCode == 200) {
                            val userModel = activity.preferenceManager.getUser()
                            // A changed phone number has to be verified first
                            if (!userModel?.phoneNumber.equals(
                                    (activity.binding as ProfileDetailsBinding).etPhoneNumber.text.toString().trim(),
                                    false
                                )
                            ) {
                                FormatUtils.hideView((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)

                                val verificationIntent = Intent(activity.context, VerificationActivity::class.java)
                                // The new number goes to VerificationActivity inside a
                                // UserLoginModel, with a null second field and "OTP", under the
                                // key EXTRA_DATA.
                                val passData = UserLoginModel(
                                    (activity.binding as ProfileDetailsBinding).etPhoneNumber.text?.trim().toString(),
                                    null,
                                    "OTP"
                                )
                                verificationIntent.putExtra("EXTRA_DATA", passData)
                                verificationIntent.putExtra("EXTRA_TEXT", true)

                                activity.verificationLauncher.launch(verificationIntent)
                            }
                            // Runs whether or not verification was launched. In the matching case
                            // the progress view is not hidden here, so it stays up until a later
                            // state hides it.
                            activity.pendingValue = response.message
                            activity.fetchProfileParams()
                        } else {
                            FormatUtils.hideView((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                            val message = response?.message
                            // A non-200 SUCCESS shows the server's own message, and only when that
                            // message is non-null and non-empty.
                            if (activity.context != null && message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }

                    ApiStatus.ERROR -> {
                        // The progress view is hidden before any error toast, so it does not stay
                        // visible after a failed save.
                        FormatUtils.hideView((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                        val throwable = value.throwable
                        if (throwable != null) {
                            val message =
                                AppUtils.getErrorMessage(activity.context,
                                    throwable
                                )
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }
                    // Shows the progress view that the SUCCESS and ERROR branches hide.
                    ApiStatus.LOADING -> FormatUtils.makeVisible((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                    else -> response?.message
                }
            }
            else -> {
                // Fallback handler. On SUCCESS it hides progress first; a 200 response then calls
                // activity.updateProfile, and any other response code toasts the server message if
                // it is non-empty.
                val response = value.data as BaseResponse<*>?
                when (value.status) {
                    ApiStatus.SUCCESS -> {
                        FormatUtils.hideView((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                        if (response != null && response.responseCode == 200) {
                            activity.updateProfile()
                        } else {
                            val message = response?.message
                            if (activity.context != null && message != null && StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }
                    ApiStatus.ERROR -> {
                        // As in the other handlers, the progress view is hidden before any error
                        // message is resolved or shown.
                        FormatUtils.hideView((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                        val throwable = value.throwable
                        if (throwable != null) {
                            val message = AppUtils.getErrorMessage(activity.context, throwable)
                            if (StringUtils.length(message) != 0) {
                                ToastUtils.showToast(activity.context, message)
                            }
                        }
                    }
                    // Shows the progress view while the request runs; the SUCCESS and ERROR
                    // branches above hide it.
                    ApiStatus.LOADING -> FormatUtils.makeVisible((activity.binding as ProfileDetailsBinding).progressLayout.progressView as RelativeLayout)
                    else -> response?.message
                }
            }
        }
    }
}

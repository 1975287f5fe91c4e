/*
 * Reacts to ViewState values from the verification view model, with mode choosing the behaviour.
 * Mode 0, used by UserDataCollectorTask, stores the returned UserModel, broadcasts an
 * UPDATE_USER_DATA intent and finishes the activity. Any other mode, used as 1 by
 * StatusCollectorTask, drives the progress view. On a 200 response it asks the view model to load
 * profile fields through loadPlayers. In both modes a failure shows a toast with the text from
 * AppUtils.getErrorMessage.
 */
package app.verify

import android.content.Intent
import app.flow.StringUtils
import app.network.ApiStatus as Status
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import app.format.FormatUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

class ProfileFlowCollector(
    private val activity: VerifyAccountActivity,
    private val mode: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                // Each emitted value must be a ViewState, or this cast throws ClassCastException.
                val state = value as ViewState<*>
                when (state.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        val baseResponse = state.data as BaseResponse<*>?
                        if (baseResponse != null) {
                            // Nothing happens unless both the response and its UserModel result
                            // are non-null.
                            val userInfo = baseResponse.getResult<UserModel>()
                            if (userInfo != null) {
                                activity.preferenceManager.saveUser(userInfo)
                                // The user is saved first, then the broadcast is sent, then the
                                // activity is finished.
                                activity.context.sendBroadcast(Intent("android.intent.action.UPDATE_USER_DATA"))
                                activity.finish()
                            }
                        }
                    }
                    Status.FAILURE -> {
                        val ex = state.throwable
                        if (ex != null) ToastUtils.showToast(activity.context, AppUtils.getErrorMessage(activity.context, ex))
                    }
                    else -> {
                        val baseResponse = state.data as BaseResponse<*>?
                        if (baseResponse != null) baseResponse.getMessage()
                    }
                }
            }
            else -> {
                val state = value as ViewState<*>
                when (state.status) {
                    Status.LOADING -> {
                        // The progress view is shown while loading and hidden again on both
                        // success and failure.
                        FormatUtils.makeVisible(activity.binding.progressLayout.progressView)
                    }
                    Status.SUCCESS -> {
                        FormatUtils.hideView(activity.binding.progressLayout.progressView)
                        val baseResponse = state.data as BaseResponse<*>?
                        if (baseResponse != null && baseResponse.getResponseCode() == 200) {
                            val params: MutableMap<String, Any?> = HashMap()
                            params["SessionKey"] = activity.preferenceManager.getSessionKey()
                            params["UserGUID"] = activity.preferenceManager.getUserGuid()
                            // Params is one comma-separated list of field names, sent as a single
                            // string value.
                            params["Params"] =
                                "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
                            params["WithdrawText"] = "Yes"
                            activity.viewModel.loadPlayers(params)
                        } else {
                            val context = activity.context
                            val message = baseResponse?.message
                            // A toast appears only when the context and message exist and
                            // StringUtils.trimmedLength of the message is nonzero.
                            if (context != null && message != null && StringUtils.trimmedLength(
                                    message
                                ) != 0
                            ) ToastUtils.showToast(context, message)
                        }
                    }
                    Status.FAILURE -> {
                        FormatUtils.hideView(activity.binding.progressLayout.progressView)
                        val ex = state.throwable
                        if (ex != null) ToastUtils.showToast(activity.context, AppUtils.getErrorMessage(activity.context, ex))
                    }
                    else -> {
                        val baseResponse = state.data as BaseResponse<*>?
                            baseResponse?.getMessage()
                    }
                }
            }
        }
    }

}

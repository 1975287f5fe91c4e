/*
 * Handles four dashboard ViewState streams in one FlowCollector, the branch picked by a case index
 * fixed at construction. Index 0 records that the FCM token was sent, 1 saves a version-check
 * result and may show the update dialog, 2 saves the user model and refreshes the balance text,
 * and any other index saves social links. Each branch casts the emitted value to ViewState and
 * switches on the status ordinal. On success it casts data to BaseResponse and result to the model
 * it expects, so a stream paired with the wrong index fails with ClassCastException. The collect
 * functions in the sibling files pair each stream with its index.
 */
package app.callbacks

import app.binding.BottomNavBinding
import app.network.ViewState
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import com.bridadex.bridadex.models.SocialLinksModel
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.views.MyCustomTextView
import kotlinx.coroutines.flow.FlowCollector

// Status ordinals: 1 = success (data holds the response), 2 = error (throwable is set)
class DashboardFlowCollector(
    val activity: DashboardActivity,
    val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Any emission that is not a ViewState throws here and ends the collection.
                val it = value as ViewState<*>
                when (it.status.ordinal) {
                    1 -> {
                        val response = it.data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200) {
                            activity.preferenceManager.sharedPreferences.edit()
                                .putBoolean("FCM_TOKEN_SEND", true).apply()
                        }
                    }

                    // Branch 0 has no case for ordinal 3; it and every other ordinal reach the
                    // empty else.
                    2 -> {
                        it.throwable?.let {
                            AppUtils.getErrorMessage(activity.context, it)
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val it = value as ViewState<*>
                when (it.status.ordinal) {
                    1 -> {
                        val response = it.data as BaseResponse<*>?
                        if (response != null) {
                            val result = response.result as CheckVersionUpdateModel?
                            if (result != null) {
                                // The result is saved before the version comparison, so it is
                                // stored even when no dialog is shown.
                                activity.preferenceManager.saveVersionCheckResult(result)

                                // A newer Android version is available
                                if (result.androidAppVersion > 8) {
                                    activity.showUpdateDialog()
                                }
                            }
                        }
                    }

                    2 -> {
                        it.throwable?.let {
                            AppUtils.getErrorMessage(activity.context, it)
                        }
                    }

                    // Ordinal 3 does nothing. Ordinal 0 and any ordinal above 3 go to else, which
                    // only reads the response message.
                    3 -> {}

                    else -> {
                        val response = it.data as BaseResponse<*>?
                        response?.message
                    }
                }
            }

            2 -> {
                val it = value as ViewState<*>
                when (it.status.ordinal) {
                    1 -> {
                        val response = it.data as BaseResponse<*>?
                        if (response != null) {
                            val userModel = response.result as UserModel?
                            if (userModel != null) {
                                // The user model is stored before the balance view is refreshed.
                                activity.preferenceManager.saveUserModel(userModel)

                                // This throws ClassCastException if the activity's binding is not
                                // a BottomNavBinding or the balance view is not a
                                // MyCustomTextView.
                                val balanceTextView =
                                    (activity.binding as BottomNavBinding).contentBinding.txtTotalBalance as MyCustomTextView
                                activity.setCashText(balanceTextView)
                            }
                        }
                    }

                    2 -> {
                        it.throwable?.let {
                            AppUtils.getErrorMessage(activity.context, it)
                        }
                    }

                    3 -> {}

                    else -> {
                        val response = it.data as BaseResponse<*>?
                        response?.message
                    }
                }
            }

            else -> {
                // This branch serves index 3 and any other index not matched above.
                val it = value as ViewState<*>
                when (it.status.ordinal) {
                    1 -> {
                        val response = it.data as BaseResponse<*>?
                        if (response != null) {
                            val socialLinksModel = response.result as SocialLinksModel?
                            if (socialLinksModel != null) {
                                // A null response or null result skips saving and leaves the
                                // stored links as they were.
                                activity.preferenceManager.saveSocialLinks(socialLinksModel)
                            }
                        }
                    }

                    2 -> {
                        it.throwable?.let {
                            AppUtils.getErrorMessage(activity.context, it)
                        }
                    }

                    3 -> {}

                    else -> {
                        val response = it.data as BaseResponse<*>?
                        response?.message
                    }
                }
            }
        }
    }
}

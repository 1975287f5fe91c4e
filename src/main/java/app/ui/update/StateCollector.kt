/*
 * Reacts to ViewState emissions from a flow by updating the progress view and the activity's
 * dialogs and state. Operation 0 handles a restricted-state check and sets locationPermissionState
 * to 0 or 3, which ActivityClickListener later reads. Any other operation handles a version check,
 * saving the returned model and showing the update dialog when needed. In both cases a status with
 * ordinal 2 shows the throwable's message as a toast, and ordinal 3 shows the progress view.
 */
package app.ui.update

import android.view.View
import app.flow.StringUtils
import app.format.hideView
import app.format.makeVisible
import app.invoice.ui.InvoiceCallbacks
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import com.bridadex.bridadex.ui.base.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val binding: InvoiceCallbacks,
    private val activity: BaseActivity<*>,
    operation: Int,
) : FlowCollector<Any?> {
    private val operation: Int = operation

    override suspend fun emit(value: Any?) {
        when (operation) {
            0 -> {
                // A value that is not a ViewState throws at this cast.
                val result = value as ViewState<*>
                when (result.status.ordinal) {
                    1 -> {
                        binding.progressView.hideView()
                        val response = result.data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200) {
                            activity.locationPermissionState = 0
                            activity.bottomSheetBinding?.overlay?.visibility = View.GONE
                            activity.bottomSheetBinding?.titleText?.text = activity.getString(StringIds.kyc)
                            activity.bottomSheetBinding?.retryContainer?.makeVisible()
                        } else {
                            activity.locationPermissionState = 3
                            val title = activity.getString(StringIds.oh_you_are_from_restricted_state)
                            val message = activity.getString(StringIds.not_allowed_to_play_on_this_app_message)
                            val description = activity.getString(StringIds.play_for_free_instead)
                            activity.showErrorView(title, Drawables.error_restricted_state, message, description)
                        }
                    }
                    2 -> {
                        binding.progressView.hideView()
                        val throwable = result.throwable
                        // Without a throwable the error produces nothing beyond hiding the
                        // progress view, and an empty message also skips the toast.
                        if (throwable != null) {
                            val context = activity.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.textLength(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    3 -> {
                        // Ordinal 3 is the only status that shows the progress view; each other
                        // handled status hides it again.
                        binding.progressView.makeVisible()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                val result = value as ViewState<*>
                when (result.status.ordinal) {
                    1 -> {
                        binding.progressView.hideView()
                        val response = result.data as BaseResponse<*>?
                        if (response != null) {
                            // A null data or null result leaves the saved preferences untouched
                            // and shows no dialog.
                            val versionModel = response.result as CheckVersionUpdateModel?
                            if (versionModel != null) {
                                activity.preferenceManager.save(versionModel)
                                // The model is always saved, but the dialog appears only when
                                // androidAppVersion is greater than 8: a value of 9 shows it,
                                // while 8 does not.
                                if (versionModel.androidAppVersion > 8) {
                                    activity.showUpdateDialog()
                                }
                            }
                        }
                    }
                    2 -> {
                        binding.progressView.hideView()
                        val throwable = result.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val message = AppUtils.getErrorMessage(context, throwable)
                            if (StringUtils.textLength(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                    3 -> {
                        binding.progressView.makeVisible()
                    }
                    else -> {
                        val response = result.data as BaseResponse<*>?
                        if (response != null) {
                            response.message
                        }
                    }
                }
            }
        }
    }
}

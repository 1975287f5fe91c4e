/*
 * Turns each ViewState from a flow into effects on a ContactUsActivity, with the constructor's
 * kind picking one of two handlers. With kind 0 only a successful response matters: its result is
 * cast to SocialLinksModel and stored through the activity's preferenceManager, and loading and
 * failures change nothing on screen. Any other kind drives the screen's progress view, shows the
 * response message in a dialog on success and toasts error or message text otherwise.
 * collectMessages builds it with 0 and collectStatus with 1.
 */
package app.contactus

import android.widget.RelativeLayout
import app.binding.ContactUsBinding
import app.flow.StringUtils
import app.format.FormatUtils
import app.network.ApiStatus as Status
import app.network.ViewState
import app.braretor.FinishOnSuccessTask
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.SocialLinksModel
import com.bridadex.bridadex.ui.contactUs.ContactUsActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind is fixed per instance and checked on every emission; 0 selects the preference-saving branch
 * and every other value the progress-and-message branch.
 */
class ContactUsFlowCollector(private val activity: ContactUsActivity, private val kind: Int) : FlowCollector<ViewState<*>> {
    override suspend fun emit(value: ViewState<*>) {
        when (kind) {
            0 -> when (value.status) {
                Status.LOADING -> {
                    // no progress indicator for the social links request
                }

                Status.SUCCESS -> {
                    // A non-null data of another type throws ClassCastException here, while a null
                    // response or a null result skips saving without error.
                    val response = value.data as BaseResponse<*>?
                    response?.let { resources ->
                        val contactDetails = resources.result as SocialLinksModel?
                        contactDetails?.let { contactModel ->
                            activity.preferenceManager.saveSocialLinks(contactModel)
                        }
                    }
                }

                Status.ERROR -> {
                    val throwable = value.throwable
                    if (throwable != null) {
                        AppUtils.getErrorMessage(activity.context, throwable)
                    }
                }

                else -> {
                    val response = value.data as BaseResponse<*>?
                    response?.message
                }
            }

            else -> {
                when (value.status) {
                    Status.LOADING -> {
                        // The casts assume binding is a ContactUsBinding and progressView a
                        // RelativeLayout; otherwise emit throws ClassCastException and collection
                        // of the flow fails.
                        val progressView = (activity.binding as ContactUsBinding).contentBinding.progressView as RelativeLayout
                        FormatUtils.makeVisible(progressView)
                    }

                    Status.SUCCESS -> {
                        val progressView = (activity.binding as ContactUsBinding).contentBinding.progressView as RelativeLayout
                        FormatUtils.hide(progressView)
                        val response = value.data as BaseResponse<*>?
                        try {
                            // FinishOnSuccessTask receives the response, the activity and the
                            // number 1; anything thrown while building or showing the dialog is
                            // caught and dropped, so the collector keeps receiving states.
                            ToastUtils.showMessageDialog(
                                activity.context,
                                response?.message.toString(),
                                null,
                                null,
                                null,
                                false,
                                FinishOnSuccessTask(response, activity, 1)
                            )
                        } catch (ignored: Exception) {
                        }
                    }

                    Status.ERROR -> {
                        val progressView = (activity.binding as ContactUsBinding).contentBinding.progressView as RelativeLayout
                        FormatUtils.hide(progressView)
                        val throwable = value.throwable
                        if (throwable != null) {
                            val context = activity.context
                            val errorMsg = AppUtils.getErrorMessage(context, throwable)
                            // The toast appears only when getErrorMessage returns text; a
                            // zero-length message shows nothing.
                            if (StringUtils.length(errorMsg) != 0) {
                                ToastUtils.showToast(context, errorMsg)
                            }
                        }
                    }

                    else -> {
                        val response = value.data as BaseResponse<*>?
                        response?.message
                        val context = activity.context
                        val message = response?.message.toString()
                        // Statuses other than loading, success and error leave the progress view
                        // as it is and toast the response message only when a context exists.
                        if (context != null && StringUtils.length(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                }
            }
        }
    }
}

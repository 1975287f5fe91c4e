/*
 * Applies each state from a response flow to CyneVioActivity's screen. The progress overlay is
 * shown while loading and hidden on success or error. A 200 response with a result replaces the
 * activity's winnings list, refreshes the adapter and sets the disclaimer text. Other responses,
 * and thrown errors, surface as a toast when there is a non-empty message.
 */
package app.cynevio

import android.widget.RelativeLayout
import app.flow.StringUtils
import app.format.gone
import app.format.visible
import app.network.ViewState
import app.utils.ToastUtils
import app.utils.AppUtils
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CyneVioResponseModel
import com.bridadex.bridadex.ui.cyneVio.CyneVioActivity
import kotlinx.coroutines.flow.FlowCollector

class CyneVioStateCollector(
    private val activity: CyneVioActivity,
) : FlowCollector<ViewState<out BaseResponse<CyneVioResponseModel>>> {
    override suspend fun emit(stateBinding: ViewState<out BaseResponse<CyneVioResponseModel>>) {
        // The dispatch uses the status ordinal, so it depends on the declaration order of the
        // status constants, and reordering them would route states to the wrong branch.
        when (stateBinding.status.ordinal) {
            // loading
            3 -> {
                (activity.binding.lyProgress.progressView as RelativeLayout).visible()
            }

            // success
            1 -> {
                (activity.binding.lyProgress.progressView as RelativeLayout).gone()
                // A success that carries no data only hides the progress overlay.
                stateBinding.data?.let {
                    // Only response code 200 is treated as data; any other code falls through to
                    // showing the server message.
                    when (it.responseCode) {
                        200 -> {
                            if (it.result != null) {
                                // Clearing first makes a repeated success replace the rows instead
                                // of appending to them, and a null winning list leaves the list
                                // empty.
                                activity.items.clear()
                                it.result?.winning?.let { list -> activity.items.addAll(list) }
                                // If the adapter is not set yet, the list is still updated and
                                // shows once an adapter reads it.
                                activity.adapter?.notifyDataSetChanged()
                                // A null disclaimer becomes an empty string, so old text is
                                // cleared rather than kept.
                                activity.binding.txtDescription.text =
                                    it.result?.disclaimer.takeIf { str -> !str.isNullOrEmpty() }
                                        ?: ""
                            } else {
                                val context = activity.context
                                val message = it.message
                                // The toast needs a context, a non-null message and a non-zero
                                // validLength; if any is missing, nothing is shown.
                                if (context != null && message != null && StringUtils.validLength(message) != 0) {
                                    ToastUtils.showToast(context, message)
                                }
                            }
                        }

                        else -> {
                            val context = activity.context
                            val message = it.message
                            if (context != null && message != null && StringUtils.validLength(message) != 0) {
                                ToastUtils.showToast(context, message)
                            }
                        }
                    }
                }
            }

            // error
            2 -> {
                (activity.binding.lyProgress.progressView as RelativeLayout).gone()
                (stateBinding.throwable)?.let { t ->
                    val context = activity.context
                    // The message is derived from the throwable, and a zero validLength suppresses
                    // the toast.
                    val message = AppUtils.getErrorMessage(context, t)
                    if (StringUtils.validLength(message) != 0) {
                        ToastUtils.showToast(context, message)
                    }
                }
            }

            else -> stateBinding.data?.message
        }
    }
}

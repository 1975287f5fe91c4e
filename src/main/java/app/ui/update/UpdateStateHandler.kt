/*
 * Handles callback values for the update flow, choosing its action from the operation code given
 * at construction. Operation 0 takes a JSON string, reads its ip field and stores it in
 * App.myIpAddress. Any other operation takes a DownloadState and drives the update dialog.
 * Progress updates the downloading views. Completion swaps those views for the installing layout
 * and starts the package installer through a content URI. An error resets the counters, shows a
 * toast and brings back the buttons.
 */
package app.ui.update

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.download.DownloadComplete
import app.download.DownloadError
import app.download.DownloadProgress
import app.download.DownloadState
import app.flow.StringUtils
import app.format.hideView
import app.format.makeVisible
import app.lifecycle.StringIds
import com.google.gson.Gson
import com.bridadex.bridadex.App
import com.bridadex.bridadex.models.IPAddressResponse
import com.bridadex.bridadex.ui.base.BaseActivity
import java.io.File

class UpdateStateHandler(private val activity: BaseActivity<*>, operation: Int) : (Any?) -> Unit {
    private val operation: Int = operation
    override fun invoke(p1: Any?): Unit {
        when (operation) {
            0 -> {
                // Null or empty input leaves App.myIpAddress unchanged, and malformed JSON throws
                // from Gson without being caught here.
                if (p1 != null) {
                    val msg: String = p1 as String
                    if (msg.isNotEmpty()) {
                        val res = Gson().fromJson(msg, IPAddressResponse::class.java)
                        val text = res.ip
                        // A response with no ip stores an empty string rather than null.
                        App.myIpAddress = text.orEmpty()
                    }
                }
            }
            else -> {
                // A value that is not a DownloadState throws at this cast, and a DownloadState
                // that is none of the three handled subtypes changes nothing.
                when (val state = p1 as DownloadState) {
                    is DownloadProgress -> {
                        val dialogBinding = activity.dialogBinding
                        val context = activity.context
                        dialogBinding?.downloadingBinding?.state?.text =
                            ContextCompat.getString(context!!, StringIds.downloading1)
                                .format(state.percent.toString() + "%")
                        activity.dialogBinding?.downloadingBinding?.owner?.visibility = View.VISIBLE
                        activity.dialogBinding?.buttonLayout?.hideView()
                        // The state text ends up as the bare percent, e.g. 42 gives "42%". The
                        // extra text gets value_out_100 formatted with "42", and the progress bar
                        // takes 42 directly.
                        activity.dialogBinding?.downloadingBinding?.state?.text = state.percent.toString() + "%"
                        activity.dialogBinding?.downloadingBinding?.extra?.text =
                            ContextCompat.getString(context!!, StringIds.value_out_100).format(state.percent.toString())
                        activity.dialogBinding?.downloadingBinding?.paint?.progress = state.percent
                    }
                    is DownloadComplete -> {
                        // The counters are reset to 0 before the view switches from the
                        // downloading layout to the installing layout.
                        activity.dialogBinding?.downloadingBinding?.state?.text = "0%"
                        val dialogBinding = activity.dialogBinding
                        val context = activity.context
                        dialogBinding?.downloadingBinding?.extra?.text =
                            ContextCompat.getString(context!!, StringIds.value_out_100).format("0")
                        activity.dialogBinding?.downloadingBinding?.owner?.visibility = View.GONE
                        activity.dialogBinding?.installingLayout?.visibility = View.VISIBLE
                        val file = File(state.path)
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                            // The read grant lets the installer open the content URI built below.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Create a content URI for the file
                            val contentUri: Uri = FileProvider.getUriForFile(
                                activity.applicationContext,
                                activity.getString(StringIds.file_provider_authority),
                                file
                            )
                            // This MIME type marks the data as an APK, so the system package
                            // installer handles it.
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                            // The intent is launched through the activity's result launcher, so
                            // the activity receives a result when the installer returns.
                            activity.activityResultLauncher.launch(intent)
                        } catch (e: Exception) {
                            // Any failure while building or launching the intent, such as a file
                            // outside the provider's configured paths, restores the dialog buttons
                            // so the user can act again.
                            activity.dialogBinding?.downloadingBinding?.owner?.visibility = View.GONE
                            activity.dialogBinding?.installingLayout?.visibility = View.GONE
                            activity.dialogBinding?.buttonLayout?.makeVisible()
                            // Remind later is hidden only when isAndroidAppUpdateMandatory equals
                            // "Yes" ignoring case. For example, "yes" hides it, while "No" or null
                            // shows it.
                            activity.dialogBinding?.remindLaterText?.visibility =
                                if (activity.versionUpdate?.isAndroidAppUpdateMandatory.equals("Yes",
                                        ignoreCase = true
                                    )) View.GONE else View.VISIBLE
                            e.printStackTrace()
                        }
                    }
                    is DownloadError -> {
                        activity.dialogBinding?.downloadingBinding?.state?.text = "0%"
                        val dialogBinding = activity.dialogBinding
                        val context = activity.context
                        dialogBinding?.downloadingBinding?.extra?.text =
                            ContextCompat.getString(context!!, StringIds.value_out_100).format("0")
                        activity.dialogBinding?.downloadingBinding?.owner?.visibility = View.GONE
                        val message = activity.getString(state.messageRes)
                        // The toast is skipped when the resolved message is empty.
                        if (context != null && message != null && StringUtils.textLength(message) != 0) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        // As after a failed install launch, the buttons return and remind later
                        // follows the same mandatory rule.
                        activity.dialogBinding?.buttonLayout?.makeVisible()
                        activity.dialogBinding?.remindLaterText?.visibility =
                            if (activity.versionUpdate?.isAndroidAppUpdateMandatory.equals("Yes",
                                    ignoreCase = true
                                )) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}

/*
 * Serves as both a ViewBinding and a download listener, and what the untyped data and tempData
 * hold depends on which role is used. As a ViewBinding, getRoot needs data to be a
 * ConstraintLayout. As a download listener, data must be a MatchContestPDFActivity and tempData
 * the path of the downloaded file. Either download outcome hides that activity's progress overlay,
 * and success also offers the file as a PDF through a share chooser.
 */
package socketio

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding

import app.flow.StringUtils
import app.format.FormatUtils

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bridadex.bridadex.R
import app.binding.ProgressLayoutBinding
import com.bridadex.bridadex.ui.matchDetails.MatchContestPDFActivity

import java.io.File

open class MultiPurposeHandler : ViewBinding,
    DownloadListener {

    @JvmField
    val mode: Int

    @JvmField
    var data: Any? = null

    @JvmField
    var tempData: Any? = null

    /**
     * Fields are stored without checks; mode is fixed, while data and tempData may be reassigned
     * later.
     */
    constructor(mode: Int, data: Any?, tempData: Any?) {
        this.mode = mode
        this.data = data
        this.tempData = tempData
    }

    /**
     * Throws ClassCastException when data is a non-null object that is not a ConstraintLayout.
     */
    override fun getRoot(): View = data as ConstraintLayout

    // The banner row's names for its root and image (mode 8).
    val holder: Any? get() = data
    /**
     * Another name for tempData, paired with holder.
     */
    val callback: Any? get() = tempData

    /**
     * Only hides the progress overlay; the error itself is not reported to the user.
     */
    override fun onError(anError: ANError) {
        val binding = data as MatchContestPDFActivity
        val progressView =
            (binding.binding as ProgressLayoutBinding).lyProgress.progressView as RelativeLayout
        FormatUtils.hideView(progressView)
    }

    override fun onDownloadComplete() {
        val binding = data as MatchContestPDFActivity
        val progressView =
            (binding.binding as ProgressLayoutBinding).lyProgress.progressView as RelativeLayout
        FormatUtils.hideView(progressView)
        // tempData must be a non-null String path, and this cast runs before the try, so a failure
        // here is not caught.
        val fpackage = File(tempData as String)
        val context = binding.context
        // Any failure is caught, including a file outside the provider's configured paths. A toast
        // appears only for a non-null message with non-blank text.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            // The read grant lets whichever app receives the share open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    context,
                    context.getString(R.string.file_provider_authority),
                    fpackage
                )
            )
            intent.type = ("application/pdf")
            // The chooser lets the user pick the target app, titled with the send_to text.
            binding.startActivity(
                Intent.createChooser(
                    intent,
                    binding.resources.getText(R.string.send_to)
                )
            )
        }
        catch (exception: Exception) {
            val error = exception.message
            if (context != null && error != null && StringUtils.length(
                    error
                ) != 0
            ) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}

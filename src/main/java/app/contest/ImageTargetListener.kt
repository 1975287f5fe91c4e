/*
 * Receives a file Glide has downloaded, copies it under a PDF name into the app's external cache
 * and opens a share chooser for the copy; a failed load only shows a toast.
 */
package app.contest

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bridadex.bridadex.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Glide target of the PDF downloads in app.flow.ResponseCollector: shares the downloaded file as a
 * PDF. Kind 0 is the contest teams PDF (Pool_<time>.pdf), 1 the invoice (Invoice_<time>.pdf).
 */
class ImageTargetListener(val activity: Activity, val kind: Int) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Any kind other than 0 gets the Invoice_ prefix; kind 1 with System.currentTimeMillis()
        // at 1700000000000 gives Invoice_1700000000000.pdf.
        val name = (if (kind == 0) "Pool_" else "Invoice_") + System.currentTimeMillis() + ".pdf"
        // Overwrite is true, so an existing file of that name is replaced instead of copyTo
        // throwing.
        val file = resource.copyTo(File(activity.externalCacheDir, name), true)
        // The copy is shared as a content URI from the FileProvider authority, and the read-grant
        // flag lets the chosen app open it.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file)
            )
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.resources.getText(R.string.send_to)))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Toast.makeText(activity, activity.getString(R.string.failed_download_pdf), Toast.LENGTH_SHORT).show()
    }

    /**
     * The target keeps no reference to the file, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}

/*
 * openCamera or openGallery starts a pick under REQUEST_IMAGE and records in cameraFile whether a
 * camera file is expected. The activity's result is then passed to getImagePath, which returns a
 * file path or null. Because cameraFile is shared, only one pick can be in progress at a time.
 */
package app.bankdetails.handlers

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Camera and gallery picks of the bank details screen (request 99): the camera writes into a
 * temp file under externalCacheDir/TempImageFile, a gallery pick is copied there; getImagePath
 * gives the local path of either.
 */
object CloseableUtils {
    const val REQUEST_IMAGE = 99
    /**
     * Set by openCamera and cleared by openGallery. getImagePath falls back to it when the result
     * carries no data URI.
     */
    private var cameraFile: File? = null

    private fun tempFile(activity: Activity, name: String): File {
        val dir = File(activity.externalCacheDir, "TempImageFile")
        // mkdirs creates the folder on first use, and its result is not checked.
        dir.mkdirs()
        return File(dir, name)
    }

    fun openCamera(activity: Activity) {
        // The millisecond timestamp keeps names from repeating between captures.
        val file = tempFile(activity, "camera_" + System.currentTimeMillis() + ".jpg")
        cameraFile = file
        // getUriForFile needs a FileProvider registered under packageName + ".provider". The write
        // grant lets the camera app write through that URI.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_IMAGE)
    }

    fun openGallery(activity: Activity) {
        cameraFile = null
        activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_IMAGE)
    }

    fun getImagePath(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): String? {
        // Other request codes or a cancelled pick return null, so the caller can pass every result
        // here.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK) return null
        // When the result has no data URI, the camera file is returned. After openGallery, the
        // same case gives null.
        val picked = data?.data ?: return cameraFile?.absolutePath
        val file = tempFile(activity, "gallery_" + System.currentTimeMillis() + ".jpg")
        // A gallery URI is copied into a cache file to give a plain path. If openInputStream
        // returns null, the method returns null.
        activity.contentResolver.openInputStream(picked)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file.absolutePath
    }
}

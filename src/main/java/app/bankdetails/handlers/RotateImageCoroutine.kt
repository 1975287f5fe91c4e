/*
 * Resolves a picked image's file path from the MediaStore DATA column, decodes it and rotates it
 * upright by its EXIF orientation. It then saves the result to a cache file and starts a free-form
 * crop on the main thread. RotateImageCoroutine wraps this as a suspend block over a
 * CoroutineScope so it can be launched directly. A null uri, an empty query or a null path ends
 * the function with no effect.
 */
package app.bankdetails.handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import app.utils.AppUtils
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BankDetailsActivity.rotateImage(uri: Uri?) {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    var path: String? = null
    val cursor = uri?.let { contentResolver.query(it, projection, null, null, null) }
    // Using use closes the cursor even if getColumnIndexOrThrow throws for a missing DATA column.
    cursor?.use {
        if (it.moveToFirst()) {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            path = it.getString(columnIndex)
        }
    }
    
    path?.let { p ->
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(p, options)
            val decodedBitmap = BitmapFactory.decodeFile(p, BitmapFactory.Options())
            val exif = ExifInterface(p)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // Only the three pure rotations are handled, and mirrored or undefined tags map to 0;
            // for example, ROTATE_90 on a 4000x3000 image yields a 3000x4000 bitmap turned 90
            // degrees.
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            // If the decode returns null, bitmap stays null.
            bitmap = decodedBitmap?.let { d -> Bitmap.createBitmap(d, 0, 0, d.width, d.height, matrix, true) }
        } catch (e: IOException) {
            // Only IOException, such as one from reading the EXIF data, is caught here; bitmap
            // then stays null and no crop starts.
            e.printStackTrace()
        }
        bitmap?.let { b ->
            val imageFile = AppUtils.saveBitmapToCacheFile(context, b)
            // Saving runs on the caller's dispatcher, and only starting the crop is switched to
            // Main.
            withContext(Dispatchers.Main) {
                AppUtils.startFreeCrop(Uri.fromFile(imageFile), this@rotateImage)
            }
        } ?: run {
            // Runs on the main thread when no bitmap could be produced
            withContext(Dispatchers.Main) {
            }
        }
    }
}

/** rotateImage as a coroutine block, as the image-pick result launches it. */
class RotateImageCoroutine(
    private val activity: BankDetailsActivity,
    private val uri: Uri?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.rotateImage(uri)
}

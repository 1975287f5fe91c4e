/*
 * Makes a picked image upright before cropping. The content Uri is resolved to a file path through
 * the MediaStore DATA column. The file is then decoded, its EXIF orientation is turned into a
 * rotation, and the rotated bitmap is saved to a cache file and opened with FileUriOpenTask. A
 * failure along the way shows ShowErrorTask instead. The query, decode and save run on the
 * caller's dispatcher; only the UI calls switch to Dispatchers.Main.
 */
package app.verify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import app.utils.AppUtils
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class ImageRotationTask(
    private val activity: VerifyAccountActivity,
    private val uri: Uri?
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine's block: the picked image is made upright, then cropped. */
    override suspend fun invoke(scope: CoroutineScope) = rotateImage()

    suspend fun rotateImage() {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null Uri, a failed query or an empty cursor all leave imagePath null.
        val imagePath = uri?.let { selectedImage ->
            activity.contentResolver.query(selectedImage, projection, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        cursor.getString(columnIndex)
                    } else {
                        null
                    }
                }
        }

        if (imagePath == null) {
            withContext(Dispatchers.Main) {
                ShowErrorTask(activity).show()
            }
            return
        }

        imagePath?.let {
            // Decode the image and rotate it if needed
            val rotatedBitmap: Bitmap? = try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(it, options) // Just for getting bounds
                val bitmap: Bitmap? = BitmapFactory.decodeFile(it, BitmapFactory.Options())
                if (bitmap == null) {
                    null
                } else {
                    val exif = ExifInterface(it)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    // Only the three plain rotation tags map to degrees. Undefined, normal and
                    // mirrored values give 0, so the bitmap is recreated unrotated.
                    val rotationDegrees = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }

                    val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
                    // For 90 and 270 the rotated copy has width and height swapped; filter true
                    // smooths the resampled pixels.
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            rotatedBitmap?.let {
                val imageFile = AppUtils.saveBitmapToCacheFile(
                    activity.context, it
                )
                withContext(Dispatchers.Main) {
                    FileUriOpenTask(imageFile, activity).openFile()
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    ShowErrorTask(activity).show()
                }
            }
        }
    }

}

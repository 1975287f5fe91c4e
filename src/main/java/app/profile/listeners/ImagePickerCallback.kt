/*
 * Handles two kinds of activity result for the profile screen, chosen by category. Category 0
 * receives a picked image Uri, resolves it to a file path, decodes the file, rotates it upright
 * from its EXIF orientation, saves it to a cache file and starts a square crop. Any other category
 * expects an ActivityResult and reloads profile data when its result code is 80.
 */
package app.profile.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.utils.AppUtils
import app.utils.AppUtils.startSquareCrop
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import java.io.IOException

class ImagePickerCallback(
    private val activity: ProfileDetailsActivity, 
    private val category: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (category) {
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    // The file path comes from the MediaStore DATA column; when the cursor is
                    // null, has no rows or yields no path, nothing further happens.
                    val cursor = activity.getContentResolver().query(uri, projection, null, null, null)
                    val path = cursor?.use { 
                        if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null 
                    }

                    if (path != null) {
                        var rotatedBitmap: Bitmap? = null
                        try {
                            val bmOptions = BitmapFactory.Options()
                            bmOptions.inJustDecodeBounds = true
                            val bitmap = BitmapFactory.decodeFile(path, bmOptions)

                            // A file that cannot be decoded ends the callback here, so no crop
                            // starts.
                            val bitmap1 = BitmapFactory.decodeFile(path, BitmapFactory.Options()) ?: return
                            val ei = ExifInterface(path)
                            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                            // Only the three plain rotation tags change the angle; every other
                            // orientation value, mirrored ones included, leaves 0 and an identity
                            // matrix. For example, ORIENTATION_ROTATE_90 gives angle 90, and a
                            // 4000x3000 image comes out 3000x4000.
                            var angle = 0
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
                            }

                            val matrix = Matrix()
                            matrix.postRotate(angle.toFloat())
                            rotatedBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.width, bitmap1.height, matrix, true)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // Still null if ExifInterface threw IOException, in which case nothing is
                        // saved or cropped.
                        rotatedBitmap?.let {
                            val fileUri = Uri.fromFile(AppUtils.saveBitmapToCacheFile(activity.context, it))
                            startSquareCrop(fileUri, activity)
                        }
                    }
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == 80) {
                    activity.fetchProfileParams()
                }
            }
        }
    }
}

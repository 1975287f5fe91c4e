/*
 * Groups stateless helpers for screens: capitalising and number formatting or parsing, temp-file
 * URIs for UCrop cropping, hiding the keyboard, a connectivity check, Glide image loading, opening
 * URLs and toasts. Both crop starters allocate a new output URI through getTempImageUri and launch
 * UCrop from the given activity, so the cropped result returns to that activity. Most UI helpers
 * swallow exceptions, so a failure leaves the screen unchanged without notice. The members at the
 * end only forward to other helpers.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import app.utils.ToastUtils
import app.flow.StringUtils
import app.util.getErrorMessage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.yalantis.ucrop.UCrop
import java.io.File
import app.util.saveBitmapToCacheFile as saveBitmapToCache
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

internal object AppUtils {
    const val i_prefix_temp = "TempImageFile"
    private const val MAX_DECIMAL = 2
    fun capitalize(capString: String): String {
        // Only the first character changes: "hello world" becomes "Hello world", and an empty
        // string comes back unchanged.
        return capString.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    fun formatDecimal(inputDecimal: BigDecimal): String {
        val decimal: BigDecimal = inputDecimal
        val strippedDecimal = decimal.stripTrailingZeros()
        // Stripped scale decides the branch, but the original value is formatted. 5.000 strips to
        // 5 (scale 0) and gives "5"; 500 strips to 5E+2 (scale -2) and gives "500"; 2.341 rounds
        // UP to "2.35"; 2.5 gives "2.50".
        return if (strippedDecimal.scale() <= 0) {
            // If the decimal part is 0, remove the decimal part
            decimal.toBigInteger().toString()
        } else {
            // If there's a decimal part, round up to MAX_DECIMAL places
            decimal.setScale(MAX_DECIMAL, RoundingMode.UP).toPlainString()
        }
    }
    /**
     * Each call names a new file from the current milliseconds, so two calls in the same
     * millisecond get the same URI.
     */
    fun getTempImageUri(activity: Activity): Uri {
        var tempUloadImgFile: Uri? = null
        val storageDir: File? = File(
            activity.externalCacheDir, File.separator.toString() + "TempImageFile"
        )
        // Make sure the directory exists
        if (storageDir!!.exists() || storageDir.mkdirs()) {
            // i_prefix_temp matches the directory name created above, so the file lands inside it.
            val image = File(
                activity.externalCacheDir, i_prefix_temp + File.separator + "i_prefix_" + System.currentTimeMillis() + ".jpeg"
            )
            tempUloadImgFile = Uri.fromFile(image)
        }
        return tempUloadImgFile!!
    }
    fun hideKeyboard(mContext: Context) {
        val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // A Context that is not an Activity throws on this cast and is swallowed, so nothing
            // is hidden; with no focused view, a null token is passed.
            val currentFocusView = (mContext as Activity).window.currentFocus
            inputMethodManager.hideSoftInputFromWindow(currentFocusView?.windowToken, 0)
        } catch (_: Exception) {

        }
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        return try {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork = cm?.activeNetworkInfo
            // A null context gives a null manager and so false; a network that is still connecting
            // already counts as available.
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun loadImage(mContext: Context, url: String?, placeHolder: Int?, imageView: ImageView) {
        try {
            // A null placeHolder throws here inside the try, so no image is loaded at all.
            val options = RequestOptions()
                .placeholder(placeHolder!!)
                .error(placeHolder)
                .dontAnimate()
            Glide.with(mContext).load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView)
        } catch (_: Exception) {
        }
    }

    fun loadImageWithDrawable(mContext: Context, url: String?, placeHolder: BitmapDrawable?, imageView: ImageView?) {
        try {
            val options = RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .dontAnimate()
            Glide.with(mContext)
                .load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView!!)
        } catch (_: Exception) {
        }
    }

    fun loadImageWithSignature(mContext: Context, filePath: String?, placeHolder: Int, imageView: ImageView?) {
        try {
            val options = RequestOptions()
                .placeholder(placeHolder)
                .signature(ObjectKey(File(filePath!!).lastModified()))
                .error(placeHolder)
                .dontAnimate()
            Glide.with(mContext)
                .load(filePath)
                .apply(options)
                .into(imageView!!)
        } catch (e: Exception) {
        }
    }

    fun openUrl(context: Context, url: String?) {
        try {
            // TextUtils.isEmpty is true for null, so the !! cannot see null; no activity to handle
            // the intent, or any other error, is swallowed.
            if (!TextUtils.isEmpty(url) && url?.length!! > 0) {
                val launchBrowser = Intent(Intent.ACTION_VIEW)
                launchBrowser.data = Uri.parse(url)
                context.startActivity(launchBrowser)
            }
        } catch (e: Exception) {
        }
    }

    fun dialNumber(context: Context?, url: String?) {
        // The only effect is a toast of the text, shown when a context exists and
        // StringUtils.contentLength reports non-zero.
        if(context != null && url!=null && StringUtils.contentLength(url) !=0) {

            ToastUtils.toast(context, url)

        }
    }
    fun startSquareCrop(selectedImage: Uri?, activity: Activity) {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        // A null selectedImage throws here and is not caught; the crop is forced to 1:1, with
        // freestyle resizing off.
        UCrop.of(selectedImage!!, getTempImageUri(activity))
            .withAspectRatio(1F, 1F)
            .withOptions(options)
            .start(activity)
    }
    fun startFreeCrop(selectedImage: Uri?, activity: Activity) {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        options.setFreeStyleCropEnabled(true)
        options.setHideBottomControls(true)

        // No aspect ratio is set and freestyle is on, so the user may crop any rectangle.
        UCrop.of(selectedImage!!, getTempImageUri(activity))
            .withOptions(options)
            .start(activity)
    }
    /**
     * Returns 0 for null, empty, blank or unparseable input instead of throwing.
     */
    fun parseIntSafe(value: String?): Int {
        if (value == null || value == "") {
            return 0
        } else {
            // Trim characters up to and including space from both ends
            var st = 0
            var len = value.length - 1
            var halt = false

            // The loop first moves st forward past leading whitespace; after the first other
            // character, halt switches it to moving len backward. "  42 \n" ends with st 2 and len
            // 3.
            while (st <= len) {
                val testChar = if (!halt) st else len
                // Anything up to ' ' counts, including tab, newline and other control characters.
                val isSpace = value[testChar] <= ' '

                if (!halt) {
                    if (!isSpace) halt = true else st++
                } else {
                    if (!isSpace) break else len--
                }
            }

            // An all-whitespace input leaves st past len, so the substring is empty and every
            // parse below fails, giving 0.
            val `val` = value.substring(st, len + 1)
            return try {
                `val`.toInt()
            } catch (e: NumberFormatException) {
                try {
                    // Decimal forms are truncated toward zero: "3.9" gives 3, "1e3" gives 1000,
                    // and "9999999999" saturates to 2147483647.
                    `val`.toDouble().toInt()
                } catch (e: NumberFormatException) {
                    try {
                        `val`.toFloat().toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                }
            }

        }
    }

    // Members of the app.util functions and other names callers use for the ones above.
    fun getErrorMessage(context: Context?, error: Throwable): String =
        context?.getErrorMessage(error) ?: error.message.orEmpty()

    fun saveBitmapToCacheFile(context: Context, bitmap: Bitmap): File = saveBitmapToCache(context, bitmap)

    fun toInt(value: String?) = parseIntSafe(value)

    /**
     * Alias for the square 1:1 crop.
     */
    fun startCrop(selectedImage: Uri?, activity: Activity) = startSquareCrop(selectedImage, activity)

    fun loadLocalImage(mContext: Context, filePath: String?, placeHolder: Int, imageView: ImageView?) =
        loadImageWithSignature(mContext, filePath, placeHolder, imageView)

    /**
     * Uses ToastUtils.showToast, whereas dialNumber uses ToastUtils.toast.
     */
    fun showMessage(context: Context?, message: String?) = ToastUtils.showToast(context, message)
}

/**
 * Extension form, callable on a null receiver, e.g. " 7 ".parseIntSafe() gives 7.
 */
fun String?.parseIntSafe() = AppUtils.parseIntSafe(this)

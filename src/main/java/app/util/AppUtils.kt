/*
 * Utilities for an Android app: saving bitmaps as JPEG files in the external cache, building
 * OkHttp multipart parts from file paths, tinting TextInputLayout icons, checking a permission
 * together with its app op, mapping throwables to user messages, and parsing HTTP or ICY status
 * lines. Both bitmap savers name files through getCacheFile, so saves with the same name overwrite
 * each other. Both savers also recycle the bitmap they are given, so callers must not draw it
 * afterwards. Most other functions are independent helpers with no shared state.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Process
import android.os.Build
import android.os.Trace
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.EdgeEffectCompat
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.http.StatusLine
import app.lifecycle.StringIds
import app.network.NoInternetException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern

//__________________________________ getCacheFile __________________________________
fun getCacheFile(context: Context, filePath: String): File {
    // The name becomes "i_prefix_<filePath>.jpeg", so "img" gives "i_prefix_img.jpeg"; if
    // externalCacheDir is null, java.io.File treats the name as a relative path.
    return File(context.externalCacheDir, "i_prefix_$filePath.jpeg")
}
//__________________________________ saveBitmapToCacheFile __________________________________
fun saveBitmapToCacheFile(context: Context, pFinalBitmap: Bitmap): File {
    // The fixed name "img" means each call replaces the previous cached image.
    val outputFile = getCacheFile(context, "img")
    if (outputFile.exists()) {
        outputFile.delete()
    }
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(outputFile.path)
        // JPEG at quality 80; the Boolean result of compress is not checked.
        pFinalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // Runs on success and failure alike, so the bitmap is always unusable after this call.
        if (!pFinalBitmap.isRecycled) pFinalBitmap.recycle()
        try {
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    return outputFile
}

/**
 * Same flow as saveBitmapToCacheFile, but the name comes from pathImage and write errors reach the
 * caller; "avatar" yields ".../i_prefix_avatar.jpeg" as an absolute path.
 */
fun saveBitmapAsPath(context: Context, pFinalBitmap: Bitmap, pathImage: String): String {
    val outputFile = getCacheFile(context, pathImage)
    if (outputFile.exists()) {
        outputFile.delete()
    }
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(outputFile.path)
        pFinalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
    } catch (e: IOException) {
        e.printStackTrace()
        // The rethrow happens after the finally block has recycled the bitmap and closed the
        // stream.
        throw e
    } finally {
        if (!pFinalBitmap.isRecycled) pFinalBitmap.recycle()
        try {
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    return outputFile.absolutePath
}
//______________________Multipart___________________
fun createFormDataPart(name: String, path: String?): MultipartBody.Part? {
    // A null or empty path yields no part, so callers can skip optional attachments.
    if (path.isNullOrEmpty()) {
        return null
    }

    val file = File(path)
    val filename = file.name
    // Keeps only ASCII letters, digits and dots: "my photo (1).jpg" becomes "myphoto1.jpg".
    val pattern = Pattern.compile("[^A-Za-z0-9.]")
    var finalFileName = pattern.matcher(filename).replaceAll("")
    // Needs at least one dot in the cleaned name; without one, indexOf returns -1 and substring
    // throws.
    val splitPart = finalFileName.substring(0, finalFileName.indexOf('.'))

    // A name whose base part is stripped away, such as "é.png" giving ".png", is prefixed with the
    // form field name, e.g. "photo.png".
    if (splitPart.isEmpty()) {
        finalFileName = "$name$finalFileName"
    }

    // The extension is read from the raw path, not from the cleaned name; an unknown type leaves
    // mediaType null for the request body.
    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
    val mimeType =
        if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        else null
    val mediaType = if (mimeType != null) mimeType.toMediaTypeOrNull() else null
    val requestBody = file.asRequestBody(mediaType)

    return MultipartBody.Part.createFormData(name, finalFileName, requestBody)
}

fun Context.getResourceIdFromTheme(attr: Int): Int {
    // Reads attr at index 0 from the Animation_Activity style; -1 means the attribute is unset or
    // not a resource reference.
    val ta = obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = ta.getResourceId(0, -1)
    ta.recycle()
    return resourceId
}
//__________________________________ setBackPressedDispatcherOwner __________________________________
//_______________ widget
fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    // Stores the owner under the view-tree tag, so lookups that start from this view find this
    // dispatcher owner.
    setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}

fun CheckableImageButton.updateButtonInteractivity(onLongClickListener: View.OnLongClickListener?) {
    // Focus and accessibility follow either listener, while the pressed state follows only the
    // click listener.
    val isClickable = hasOnClickListeners()
    val isLongClickable = onLongClickListener != null
    val shouldBeInteractive = isClickable || isLongClickable
    isFocusable = shouldBeInteractive
    this.isClickable = isClickable
    setPressable(isClickable)
    this.isLongClickable = isLongClickable
    importantForAccessibility = if (shouldBeInteractive) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/**
 * Builds a synthetic frame with class "_COROUTINE.<name>", method "_", and the file and line of
 * the throwable's top frame; an empty stack trace makes index 0 throw.
 */
fun createCoroutineStackFrame(declaredClassMethod: String, throwable: Exception): StackTraceElement {
    val stackTraceBase = throwable.stackTrace
    val traceElement = stackTraceBase[0]
    val methodClass = "_COROUTINE.$declaredClassMethod"
    val fileName = "_"
    return StackTraceElement(methodClass, fileName, traceElement.fileName, traceElement.lineNumber)
}

const val NONE = 0


/**
 * Applies the tint and optional mode to a mutated copy, so other users of the same drawable state
 * keep their tint.
 */
fun applyIconTintWithMode(textInputLayout: TextInputLayout, iconButton: CheckableImageButton, colorStateList: ColorStateList?, mode: PorterDuff.Mode?) {
    var iconDrawable: Drawable? = iconButton.drawable
    if (iconDrawable != null) {
        iconDrawable = iconDrawable.mutate()
        // For stateful lists, the layout's states come first and then the button's, and the colour
        // chosen for the combined state is applied as a single-colour list.
        if (colorStateList != null && colorStateList.isStateful) {
            val originalState = textInputLayout.drawableState
            val buttonState = iconButton.drawableState
            val state = IntArray(originalState.size + buttonState.size)
            System.arraycopy(originalState, 0, state, 0, originalState.size)
            System.arraycopy(buttonState, 0, state, originalState.size, buttonState.size)
            val color = colorStateList.getColorForState(state, colorStateList.defaultColor)
            iconDrawable.setTintList(ColorStateList.valueOf(color))
        } else {
            // A null or stateless list is applied as is; null clears the tint.
            iconDrawable.setTintList(colorStateList)
        }
        if (mode != null) {
            iconDrawable.setTintMode(mode)
        }
    }
    // Sets the drawable again only when mutate returned a new instance.
    if (iconButton.drawable !== iconDrawable) {
        iconButton.setImageDrawable(iconDrawable)
    }

}

fun beginTraceSection(sectionName: String) {
    // Trace section names longer than 127 characters make Trace.beginSection throw, so a
    // 200-character name is cut to its first 127.
    val traceName = if (sectionName.length > 127) {
        sectionName.substring(0, 127)
    } else {
        sectionName
    }
    Trace.beginSection(traceName)
}

/**
 * Scales the stroke's alpha by the opacity and composites it over color; alpha 255 with opacity
 * 0.5 rounds to 128.
 */
fun applyAlphaToColor(boxStrokeErrorColorOpacity: Float, color: Int, stroke: Int): Int {
    val alpha = Math.round(Color.alpha(stroke) * boxStrokeErrorColorOpacity)
    return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(stroke, alpha), color)

}

/**
 * Unlike applyIconTintWithMode, this acts only for a stateful list and a present drawable, sets no
 * tint mode, and always reassigns the mutated drawable.
 */
fun applyIconTint(textInputLayout: TextInputLayout, iconButton: CheckableImageButton, colorStateList: ColorStateList?) {
    val icon: Drawable? = iconButton.drawable
    if (iconButton.drawable != null && colorStateList != null && colorStateList.isStateful) {
        val originalState = textInputLayout.drawableState
        val buttonState = iconButton.drawableState
        val state = IntArray(originalState.size + buttonState.size)
        System.arraycopy(originalState, 0, state, 0, originalState.size)
        System.arraycopy(buttonState, 0, state, originalState.size, buttonState.size)
        val color = colorStateList.getColorForState(state, colorStateList.defaultColor)
        val newIcon = icon!!.mutate()
        newIcon.setTintList(ColorStateList.valueOf(color))
        iconButton.setImageDrawable(newIcon)
    }

}

/**
 * toIndex is an exclusive bound: (2, 5, 5) passes, (0, 6, 5) throws IndexOutOfBoundsException, and
 * (3, 2, 5) throws IllegalArgumentException.
 */
fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }

}
/**
 * Returns PERMISSION_GRANTED, PERMISSION_DENIED when the permission itself is refused, or
 * PERMISSION_DENIED - 1 (that is, -2) when the permission is held but its app op is not allowed.
 */
fun Context.checkPermissionAndOp(permission: String): Int {
    val pid: Int = Process.myPid()
    val uid: Int = Process.myUid()
    var packageName: String? = packageName
    val result = checkPermission(permission, pid, uid)
    if (result == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }

    // A permission with no app op is decided by checkPermission alone.
    val op = AppOpsManager.permissionToOp(permission)
    if (op != null) {
        // Falls back to the first package sharing this uid, and denies if the uid has none.
        if (packageName == null) {
            val packages = packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            packageName = packages[0]
        }

        val mode: Int
        val myUid = Process.myUid()
        // Both uids come from Process.myUid(), so this branch depends only on the package name
        // matching the context's own.
        if (myUid == uid && Objects.equals(this.packageName, packageName)) {
            val manager = getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            // Checks the op for the Binder calling uid, which is this app's own uid outside a
            // binder call; a missing AppOpsManager counts as MODE_IGNORED.
            val callerMode = manager?.checkOpNoThrow(op, callingUid, packageName) ?: AppOpsManager.MODE_IGNORED
            // the caller is allowed, so check this app itself as well
            mode = if (callerMode == AppOpsManager.MODE_ALLOWED) {
                manager?.checkOpNoThrow(op, uid, opPackageName) ?: AppOpsManager.MODE_IGNORED
            } else {
                callerMode
            }
        } else {
            // noteProxyOpNoThrow records the op use as well as returning its mode.
            mode = getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }

        if (mode != AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_DENIED - 1
        }
    }

    return PackageManager.PERMISSION_GRANTED


}
/**
 * Integer scaling: colour alpha 200 with alpha 128 gives 200 * 128 / 255 = 100.
 */
fun Int.multiplyAlphaComponent(alpha: Int): Int {
    return ColorUtils.setAlphaComponent(this, Color.alpha(this) * alpha / 255)
}
/**
 * Maps the indexes 0 to 6 to scale types; any other value, such as 7 or -1, falls back to CENTER.
 */
fun Int.toScaleType(): ImageView.ScaleType {
    return when (this) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        4 -> ImageView.ScaleType.CENTER
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }
}
/**
 * Throws when the attribute is not in the theme, naming the view's class; a resource reference is
 * loaded as a colour, otherwise the raw data is used.
 */
fun getColorFromAttr(
    attrColor: Int,
    view: View
): Int {
    val viewContext = view.context
    val typedValue =
        MaterialAttributes.resolveTypedValueOrThrow(view.context, attrColor, view.javaClass.canonicalName)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(viewContext, typedValue.resourceId)
    } else {
        typedValue.data
    }
}
/**
 * Same resolution as getColorFromAttr, but an unresolved attribute returns defaultColor instead of
 * throwing.
 */
fun Context.resolveColorOrDefault(attr: Int, defaultColor: Int): Int {
    val value = MaterialAttributes.resolve(this, attr)
    return value?.let {
        if (it.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
    } ?: defaultColor
}
fun EdgeEffect.getDistanceCompat(): Float {
    // Stretch distance only exists from API 31; older effects report 0.
    return if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectCompat.getDistance(this)
    } else {
        0f
    }
}

fun EdgeEffect.onPullDistanceCompat(deltaDistance: Float, displacement: Float): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectCompat.onPullDistance(this, deltaDistance, displacement)
    } else {
        // Before API 31, the pull is applied and the whole delta is reported as consumed.
        EdgeEffectCompat.onPull(this, deltaDistance, displacement)
        deltaDistance
    }
}

//Extension functions
fun Context.getErrorMessage(error: Throwable): String {
    // Order matters: UnknownHostException and ConnectException extend IOException, so they must be
    // checked before the IOException branch.
    return when (error) {
        is NoInternetException -> {
            getString(StringIds.error_no_internet)
        }
        is UnknownHostException -> {
            getString(StringIds.request_error_server)
        }
        is ConnectException -> {
            getString(StringIds.error_connect)
        }
        is TimeoutException -> {
            getString(StringIds.request_error_time_out)
        }
        is IOException -> {
            getString(StringIds.request_error_server)
        }
        is IllegalStateException -> {
            // An IllegalStateException shows its own message, with a generic text only when the
            // message is null.
            error.message ?: getString(StringIds.something_want_wrong)
        }
        is ParseException -> {
            getString(StringIds.request_error_parse)
        }
        else -> {
            error.message ?: getString(StringIds.something_want_wrong)
        }
    }
}

/**
 * Accepts "HTTP/1.0", "HTTP/1.1" or "ICY" lines: "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and
 * "Not Found", while "ICY 200" gives HTTP_1_0, 200 and an empty message.
 */
@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): StatusLine {
    val codeStart: Int
    var protocol = Protocol.HTTP_1_0
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Subtracting '0' turns the version character into its digit, so '1' becomes 1.
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = Protocol.HTTP_1_1
        }
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 4
    }
    // At least three characters must follow the protocol for the status code.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Parse response code like "200". Always 3 digits.
    val code: Int
    try {
        code = statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val message = when {
        // The message is empty when nothing follows the code; otherwise exactly one space must
        // separate it.
        statusLine.length <= codeStart + 3 -> ""
        statusLine[codeStart + 3] != ' ' -> throw ProtocolException("Unexpected status line: $statusLine")
        else -> statusLine.substring(codeStart + 4)
    }
    return StatusLine(protocol, code, message)
}

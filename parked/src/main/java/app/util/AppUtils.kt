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
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.concurrent.futures.m_2
import androidx.concurrent.futures.o_2
import app.ui.edgetoedge.g0_2
import app.ui.edgetoedge.h0_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Deferred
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
    // Files land in the external cache as "i_prefix_<filePath>.jpeg".
    return File(context.externalCacheDir, "i_prefix_$filePath.jpeg")
}
//__________________________________ saveBitmapToCacheFile __________________________________
fun saveBitmapToCacheFile(context: Context, pFinalBitmap: Bitmap): File {
    val outputFile = getCacheFile(context, "img")
    // Every call uses the name "img", so each save overwrites the previous file.
    if (outputFile.exists()) {
        outputFile.delete()
    }
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(outputFile.path)
        pFinalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // The bitmap is recycled even when writing fails, so callers must not use it afterwards.
        if (!pFinalBitmap.isRecycled) pFinalBitmap.recycle()
        try {
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
    // The file is returned even when compress failed; the IOException is only logged.
    return outputFile
}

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
fun createFormDataPart(name: String, path: String?): hd.v_2? {
    if (path.isNullOrEmpty()) {
        return null
    }

    val file = File(path)
    val filename = file.name
    // Everything but ASCII letters, digits and dots is dropped, so "my photo(1).jpg" becomes
    // "myphoto1.jpg". A name left with nothing before its first dot, such as ".jpg", is prefixed
    // with name.
    val pattern = Pattern.compile("[^A-Za-z0-9.]")
    var finalFileName = pattern.matcher(filename).replaceAll("")
    // The cleaned name must still hold a '.'. Otherwise indexOf returns -1 and substring throws.
    val splitPart = finalFileName.substring(0, finalFileName.indexOf('.'))

    if (splitPart.isEmpty()) {
        finalFileName = "$name$finalFileName"
    }

    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
    val mimeType =
        if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        else null
    // An unknown or missing extension leaves the media type null.
    val mediaType = if (mimeType != null) h3.t_2.q(mimeType) else null
    val requestBody = hd.c0_2(mediaType, file, 0)

    val disposition = StringBuilder("form-data; name=")
    o8.b_2.d(disposition, name)
    disposition.append("; filename=")
    o8.b_2.d(disposition, finalFileName)

    // header names may only hold printable ASCII
    val headerName = "Content-Disposition"
    for (i in 0 until headerName.length) {
        val ch = headerName[i]
        // Chars below '!' (space and controls) and from DEL upward are rejected.
        if ('!' > ch || ch >= '\u007f') {
            throw IllegalArgumentException(
                id.b_2.i("Unexpected char %#04x at %d in header name: %s", ch.code, i, headerName).toString()
            )
        }
    }
    val headers = hd.p_2(arrayOf(headerName, disposition.toString().trim()))
    // Content-Type and Content-Length are refused in the part's own headers; the media type goes
    // with requestBody instead.
    if (headers.a("Content-Type") != null) {
        throw IllegalArgumentException("Unexpected header: Content-Type")
    }
    if (headers.a("Content-Length") != null) {
        throw IllegalArgumentException("Unexpected header: Content-Length")
    }
    return hd.v_2(headers, requestBody)
}

fun Context.getResourceIdFromTheme(attr: Int): Int {
    val ta = obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    // -1 is returned when the attribute does not resolve to a resource.
    val resourceId = ta.getResourceId(0, -1)
    ta.recycle()
    return resourceId
}
//__________________________________ setBackPressedDispatcherOwner __________________________________
//_______________ widget
fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: g0_2) {
    setTag(h0_2.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}

fun CheckableImageButton.updateButtonInteractivity(onLongClickListener: View.OnLongClickListener?) {
    // Clickable comes only from click listeners already set, long-clickable only from the
    // argument. Focus and accessibility follow either one.
    val isClickable = hasOnClickListeners()
    val isLongClickable = onLongClickListener != null
    val shouldBeInteractive = isClickable || isLongClickable
    isFocusable = shouldBeInteractive
    this.isClickable = isClickable
    setPressable(isClickable)
    this.isLongClickable = isLongClickable
    importantForAccessibility = if (shouldBeInteractive) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

fun createCoroutineStackFrame(declaredClassMethod: String, throwable: Exception): StackTraceElement {
    val stackTraceBase = throwable.stackTrace
    // The throwable must carry at least one frame, or this index throws.
    val traceElement = stackTraceBase[0]
    val methodClass = "_COROUTINE.$declaredClassMethod"
    val fileName = "_"
    // The frame gets class "_COROUTINE.<declaredClassMethod>" and method "_", plus the file and
    // line of the throwable's first frame.
    return StackTraceElement(methodClass, fileName, traceElement.fileName, traceElement.lineNumber)
}

const val NONE = 0


fun applyIconTintWithMode(textInputLayout: TextInputLayout, iconButton: CheckableImageButton, colorStateList: ColorStateList?, mode: PorterDuff.Mode?) {
    var iconDrawable: Drawable? = iconButton.drawable
    if (iconDrawable != null) {
        // mutate keeps the tint from spreading to other users of the same drawable.
        iconDrawable = iconDrawable.mutate()
        if (colorStateList != null && colorStateList.isStateful) {
            val originalState = textInputLayout.drawableState
            val buttonState = iconButton.drawableState
            // Layout state comes first, then button state, so the color follows both, for example
            // the layout's error state and the button's pressed state. The result is a single
            // fixed color, so it must be applied again when either state changes.
            val state = IntArray(originalState.size + buttonState.size)
            System.arraycopy(originalState, 0, state, 0, originalState.size)
            System.arraycopy(buttonState, 0, state, originalState.size, buttonState.size)
            val color = colorStateList.getColorForState(state, colorStateList.defaultColor)
            iconDrawable.setTintList(ColorStateList.valueOf(color))
        } else {
            iconDrawable.setTintList(colorStateList)
        }
        if (mode != null) {
            iconDrawable.setTintMode(mode)
        }
    }
    // The drawable is set again only when mutate returned a different instance.
    if (iconButton.drawable !== iconDrawable) {
        iconButton.setImageDrawable(iconDrawable)
    }

}

fun beginTraceSection(sectionName: String) {
    // Trace section names longer than 127 chars make Trace.beginSection throw.
    val traceName = if (sectionName.length > 127) {
        sectionName.substring(0, 127)
    } else {
        sectionName
    }
    Trace.beginSection(traceName)
}

fun applyAlphaToColor(boxStrokeErrorColorOpacity: Float, color: Int, stroke: Int): Int {
    // For example, stroke alpha 255 with opacity 0.38 gives round(96.9) = 97.
    val alpha = Math.round(Color.alpha(stroke) * boxStrokeErrorColorOpacity)
    return k0.a_2.c(k0.a_2.e(stroke, alpha), color)

}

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

fun Deferred<*>.asListenableFuture(): m_2 {
    val completer = k_2()
    completer.c = o_2()
    val future = m_2(completer)
    completer.b = future
    completer.a = g2.a_2::class.java
    try {
        invokeOnCompletion(g2.b_2(completer, this))
        completer.a = "Deferred.asListenableFuture"
    } catch (e: Exception) {
        (future.k as l_2).setException(e)
    }

    return future

}

fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    // The range is half-open, and fromIndex == toIndex is allowed. Bounds are checked before
    // order, so from 5, to 3, size 2 throws IndexOutOfBoundsException.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }

}
fun Context.checkPermissionAndOp(permission: String): Int {
    val pid: Int = Process.myPid()
    val uid: Int = Process.myUid()
    var packageName: String? = packageName
    val result = checkPermission(permission, pid, uid)
    if (result == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }

    // Only permissions that map to an app op get the second check; for the others, permissionToOp
    // gives null and the permission result alone decides.
    val op = AppOpsManager.permissionToOp(permission)
    if (op != null) {
        if (packageName == null) {
            val packages = packageManager.getPackagesForUid(uid)
            // A uid with no packages counts as denied.
            if (packages == null || packages.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            packageName = packages[0]
        }

        val mode: Int
        val myUid = Process.myUid()
        // This branch is taken while packageName still equals the context's own. It differs only
        // after a null name was replaced by the lookup by uid.
        if (myUid == uid && Objects.equals(this.packageName, packageName)) {
            val manager = getSystemService(AppOpsManager::class.java)
            val callingUid = Binder.getCallingUid()
            // A missing AppOpsManager counts as MODE_IGNORED, which ends as denied.
            val callerMode = manager?.checkOpNoThrow(op, callingUid, packageName) ?: AppOpsManager.MODE_IGNORED
            // the caller is allowed, so check this app itself as well
            mode = if (callerMode == AppOpsManager.MODE_ALLOWED) {
                manager?.checkOpNoThrow(op, uid, opPackageName) ?: AppOpsManager.MODE_IGNORED
            } else {
                callerMode
            }
        } else {
            // noteProxyOpNoThrow records the op use as well as returning the mode.
            mode = getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }

        if (mode != AppOpsManager.MODE_ALLOWED) {
            // PERMISSION_DENIED is -1, so this returns -2, which tells an app-op denial apart from
            // a denied permission.
            return PackageManager.PERMISSION_DENIED - 1
        }
    }

    return PackageManager.PERMISSION_GRANTED


}
fun hd.h0_2?.closeResponseBody(request: k4.c_2) {
    if (request.y == 4) {
        return
    }
    if (this != null) {
        val body = this.o
        if (body != null && body.source() != null) {
            try {
                body.source().close()
            } catch (e: Exception) {
                // closing is best effort
            }
        }
    }


}
fun Int.multiplyAlphaComponent(alpha: Int): Int {
    // Integer math with alpha in 0..255: an alpha of 200 times 128 gives 25600 / 255 = 100.
    return k0.a_2.e(this, Color.alpha(this) * alpha / 255)
}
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
fun getColorFromAttr(
    attrColor: Int,
    view: View
): Int {
    val viewContext = view.context
    val typedValue =
        ContestViewHolder.resolveThemeAttrWithName(view.context, attrColor, view.javaClass.canonicalName)
    // A resource reference is loaded as a color; otherwise the attribute holds the color directly.
    return if (typedValue.resourceId != 0) {
        i0.b_2.getColor(viewContext, typedValue.resourceId)
    } else {
        typedValue.data
    }
}
fun Context.resolveColorOrDefault(attr: Int, defaultColor: Int): Int {
    val value = ContestViewHolder.resolveThemeAttr(this, attr)
    return value?.let {
        if (it.resourceId != 0) i0.b_2.getColor(this, value.resourceId) else value.data
    } ?: defaultColor
}
fun EdgeEffect.getDistanceCompat(): Float {
    // Before API 31, EdgeEffect keeps no pull distance, so this reports 0.
    return if (Build.VERSION.SDK_INT >= 31) {
        w0.d_2.b(this)
    } else {
        0f
    }
}

fun EdgeEffect.onPullDistanceCompat(deltaDistance: Float, displacement: Float): Float {
    return if (Build.VERSION.SDK_INT >= 31) {
        w0.d_2.c(this, deltaDistance, displacement)
    } else {
        w0.c_2.a(this, deltaDistance, displacement)
        // Before API 31, the whole delta is reported as consumed.
        deltaDistance
    }
}

//Extension functions
fun Context.getErrorMessage(error: Throwable): String {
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
            error.message.toString()
        }
        is ParseException -> {
            getString(StringIds.request_error_parse)
        }
        else -> {
            error.message ?: getString(StringIds.something_want_wrong)
        }
    }
}

fun isColorLight(color: Int): Boolean {
    // Transparent is never reported as light.
    if (color != Color.TRANSPARENT) {
        val xyzCache = k0.a_2.a
        // The buffer from xyzCache is reused; a length-3 array is created and stored only when
        // none is there.
        var outXYZ = xyzCache.get() as DoubleArray?
        if (outXYZ == null) {
            outXYZ = DoubleArray(3)
            xyzCache.set(outXYZ)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (outXYZ.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }

        // sRGB to linear values
        var rl: Double = red / 255.0
        // Each channel is turned from sRGB into a linear value before the XYZ matrix. Mid gray 128
        // gives 0.502 and then about 0.216, so Y is about 21.6 and the color is not light. White
        // gives Y = 100. Alpha is ignored.
        rl = if (rl < 0.04045) rl / 12.92 else Math.pow((rl + 0.055) / 1.055, 2.4)
        var gl: Double = green / 255.0
        gl = if (gl < 0.04045) gl / 12.92 else Math.pow((gl + 0.055) / 1.055, 2.4)
        var bl: Double = blue / 255.0
        bl = if (bl < 0.04045) bl / 12.92 else Math.pow((bl + 0.055) / 1.055, 2.4)

        outXYZ[0] = (0.1805 * bl + (0.3576 * gl + 0.4124 * rl)) * 100.0
        outXYZ[1] = (0.0722 * bl + (0.7152 * gl + 0.2126 * rl)) * 100.0
        outXYZ[2] = (bl * 0.9505 + (gl * 0.1192 + rl * 0.0193)) * 100.0
        // light when the luminance (Y) is above one half
        if (outXYZ[1] / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): j0.d_2 {
    val codeStart: Int
    var protocol = hd.z_2.HTTP_1_0
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // A Char minus '0' gives the digit as an Int. "HTTP/1.1 200 OK" gives 1 and HTTP_1_1, 0
        // keeps HTTP_1_0, and any other digit throws.
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        if (httpMinorVersion != 0) {
            if (httpMinorVersion != 1) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            protocol = hd.z_2.HTTP_1_1
        }
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // An "ICY " status line has its code at index 4 and keeps HTTP_1_0 as the protocol.
        codeStart = 4
    }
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

    // A line ending right after the code gets an empty message; otherwise a space must follow the
    // code. "HTTP/1.1 200 OK" yields "OK".
    val message = when {
        statusLine.length <= codeStart + 3 -> ""
        statusLine[codeStart + 3] != ' ' -> throw ProtocolException("Unexpected status line: $statusLine")
        else -> statusLine.substring(codeStart + 4)
    }
    return j0.d_2(protocol, code, message)
}

fun f4.c_2.createCubicValuesWithFlag(composition: u3.i): a4.a_2 {
    val keyframeAnimations = e4.q.a(this, composition, g4.g_2.c(), e4.f_2.f, true)
    return a4.a_2(keyframeAnimations, 3)
}

fun f4.c_2.createCubicValues(composition: u3.i): a4.a_2 {
    val keyframeAnimations = e4.q.a(this, composition, 1f, e4.f_2.d, false)
    return a4.a_2(keyframeAnimations, 2)
}
fun f4.c_2.createLinearValues(composition: u3.i): a4.a_2 {

    return a4.a_2(e4.q.a(this, composition, 1f, e4.f_2.b, false), 0)

}



fun f4.b_2.createLinearValuesWithFlag(
    composition: u3.i,
    isDp: Boolean,
): a4.b_2 {
    val keyframes = e4.q.a(this, composition, if (isDp) g4.g_2.c() else 1f, e4.f_2.c, false)

    return a4.b_2(keyframes, 0)
}
fun f4.c_2.createInterpolatedValues(composition: u3.i, type: Int): a4.a_2 {
    val valueFactory = e4.l_2()
    valueFactory.a = type
    val keyframes = e4.q.a(this, composition, 1f, valueFactory, false)
    // start and end values get the same, merged stop positions
    for (i in 0 until keyframes.size) {
        var pvp = keyframes[i] as h4.a_2
        val startValues = pvp.b as b4.c_2?
        val endValues = pvp.c as b4.c_2?
        if (startValues != null && endValues != null) {
            val startValueArray = startValues.a
            val endValueArray = endValues.a
            if (startValueArray.size != endValueArray.size) {
                val totalColors = startValueArray.size + endValueArray.size
                val mergedPositions = FloatArray(totalColors)
                System.arraycopy(startValueArray, 0, mergedPositions, 0, startValueArray.size)
                System.arraycopy(endValueArray, 0, mergedPositions, startValueArray.size, endValueArray.size)
                // Positions of start and end are merged, sorted and deduplicated so both sides
                // share one set of stops. For example, start [0, 0.5, 1] and end [0, 1] give [0,
                // 0, 0.5, 1, 1], then [0, 0.5, 1]. This runs only when the sizes differ;
                // equal-sized arrays are kept even if their positions differ.
                Arrays.sort(mergedPositions)
                // NaN never equals any float, so the first position is always kept.
                var lastPosition = Float.NaN
                var uniqueCount = 0
                for (j in 0 until totalColors) {
                    val position = mergedPositions[j]
                    if (position != lastPosition) {
                        mergedPositions[uniqueCount] = position
                        uniqueCount++
                        lastPosition = mergedPositions[j]
                    }
                }
                val positions = Arrays.copyOfRange(mergedPositions, 0, uniqueCount)
                val newStartValues = startValues.b(positions)
                val newEndValues = endValues.b(positions)
                pvp = h4.a_2(newStartValues, newEndValues)
            }
        }
        // Always written back, unchanged when no merge happened.
        keyframes[i] = pvp
    }
    return a4.a_2(keyframes, 1)
}

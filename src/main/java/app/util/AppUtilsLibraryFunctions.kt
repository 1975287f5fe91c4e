package app.util

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.concurrent.futures.m_2
import androidx.concurrent.futures.o_2
import android.graphics.Color
import java.util.Arrays
import kotlinx.coroutines.Deferred

// Top-level functions of app/util/AppUtils.kt that are library internals (concurrent-futures,
// Fast Android Networking, ColorUtils' cache, OkHttp's multipart quoting, Lottie keyframe parsers)
// with no public form and no caller; kept here, out of the build.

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

fun formDataPartTail(name: String, finalFileName: String, requestBody: hd.c0_2): hd.v_2 {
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

// The library cases of socketio.MultiPurposeHandler, kept out of the build (README, "Left out of
// the build"): socket.io IOParser.Decoder (decode, addBinaryAttachment), engine.io polling write (d),
// Cashfree saved-card delete, constraintlayout-core row (toString), RecyclerView span cache, a
// listener registry (mode 4) and Lottie network fetch. The app roles are in MultiPurposeHandler.kt.
package socketio

import app.dispatch.g0_2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.e0_2

import app.format.FormatUtils

import com.cashfree.pg.core.api.card.vault.DeleteSavedCardResponse
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.hidden.analytics.UserEvents
import com.cashfree.pg.core.hidden.network.ISavedCardDeleteResponseListener
import com.bridadex.bridadex.R
import app.binding.ProgressLayoutBinding
import com.bridadex.bridadex.ui.matchDetails.MatchContestPDFActivity

import socketio.b_2
import socketio.c_2

import g3.t_2
import g3.v_2
import g3.w_2

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.logging.Level
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import q5.g_2

import r3.j_2

import u3.a0_2
import u3.m_2

import u7.h_2

/**
 * One class serves several roles, chosen by mode and constructor. data and tempData hold different
 * types per role, and each method casts them, so calling a method in the wrong role throws
 * ClassCastException.
 */
open class MultiPurposeHandler : bc.e_2,
    w_2,
    o4.a_2,
    b3.a_2,
    ISavedCardDeleteResponseListener {

    @JvmField
    val mode: Int

    @JvmField
    var data: Any? = null

    @JvmField
    var tempData: Any? = null

    /**
     * flag is ignored; data and tempData stay null.
     */
    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    constructor(owner: u.d_2) {
        mode = 10
        tempData = owner
    }

    /**
     * onFailure reads tempData as the analytics object, and both card callbacks post to data.
     */
    constructor(analytics: p3.c_2, target: g_2) {
        mode = 12
        tempData = analytics
        data = target
    }

    constructor(mode: Int) {
        this.mode = mode
        // Mode 4 sets up the listener registry used by addListener, and mode 6 the arrays emptied
        // by clearCache. Any other mode gets two Rects.
        when (mode) {
            4 -> {
                data = e0_2()
                tempData = j_2()
                // w_2.b is registered at once, so a mode 4 registry never starts empty.
                addListener(w_2.b)
            }

            6 -> {
                data = SparseIntArray()
                tempData = SparseIntArray()
            }

            else -> {
                data = Rect()
                tempData = Rect()
            }
        }
    }

    fun addListener(listener: a3.a_2) {
        val l = data as e0_2
        l.g(listener)

        val future = tempData as j_2
        // Every listener goes to e0_2. Only v_2 and t_2 listeners also reach j_2, the latter
        // through its e field.
        if (listener is v_2) {
            future.i(listener)
        } else if (listener is t_2) {
            future.j(listener.e)
        }
    }

    // Parses an encoded packet: type digit, attachment count, namespace, ack id and JSON payload.
    fun decode(encodedPacket: String) {
        val length = encodedPacket.length
        var i: Int
        // getNumericValue gives -1 for a non-digit, so the range check below rejects it.
        val packetType = Character.getNumericValue(encodedPacket.get(0))

        val p = fc.d_2(packetType)
        if (packetType < 0 || packetType > 6) throw fc.b_2("unknown packet type " + p.a)

        i = 0
        // Binary types carry an attachment count before '-'. For example "52-[...]" sets e to 2
        // and leaves i on the '-'.
        if (5 == packetType || 6 == packetType) {
            if (!encodedPacket.contains("-") || length <= i + 1) {
                throw fc.b_2("illegal attachments")
            }
            val builder = StringBuilder()
            while (encodedPacket.get(++i) != '-') {
                builder.append(encodedPacket.get(i))
            }
            p.e = builder.toString().toInt()
        }

        // A namespace runs from '/' up to the first ',', and i then sits on that comma. Without
        // one, the default "/" is used.
        if (length > i + 1 && '/' == encodedPacket[i + 1]) {
            val builder = StringBuilder()
            while (++i < length) {
                val c = encodedPacket.get(i)
                if (',' == c) break
                builder.append(c)
            }
            p.c = builder.toString()
        } else {
            p.c = "/"
        }

        // The ack id is the run of digits that follows. i is stepped back so it ends on the last
        // digit.
        if (length > (i + 1) && -1 < Character.getNumericValue(encodedPacket.get(i + 1))) {
            val builder = StringBuilder()
            while (true) {
                val c = encodedPacket.get(++i)
                if (Character.getNumericValue(c) < 0) {
                    i--
                    break
                }
                builder.append(c)
                if (i + 1 == length) break
            }
            val id: Int

            try {
                id = builder.toString().toInt()
            } catch (e: NumberFormatException) {
                throw fc.b_2("invalid payload")
            }
            p.b = id
        }

        // ++i moves past the last consumed character onto the start of the JSON.
        if (length > ++i) {
            try {
                val c = encodedPacket.get(i)
                val token = ee.d_2(encodedPacket.substring(i))
                p.d = token.e()
            } catch (e: ee.b_2) {
                fc.c_2.a.log(
                    Level.WARNING,
                    "An error occured while retrieving data from JSONTokener", e
                )
                throw fc.b_2("invalid payload")
            }
            var isPayload = false
            val data: Any? = p.d
            // Each packet type demands a particular payload shape. A mismatch, or a p.a outside
            // these branches, fails as "invalid payload".
            when (p.a) {
                0, 4 -> {
                    isPayload = data is ee.c_2
                }
                1 -> {
                    isPayload = data == null
                }
                2, 5 -> {
                    isPayload = data is ee.a_2 && data.a.size > 0 && ee.c_2.b != data.e(0)
                }
                3, 6 -> {
                    isPayload = data is ee.a_2
                }
            }

            if (!isPayload) {
                throw fc.b_2("invalid payload")
            }
        }
        val logger = fc.c_2.a
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("decoded $encodedPacket as $p")
        }
        // Binary packets are held in data until all attachments arrive. One announcing zero
        // attachments is emitted at once.
        if (5 != p.a && 6 != p.a) {
            val call = tempData as h_2?
            if (call != null) {
                (call.e as xb.i).d("packet", p)
            }
        } else {
            val h = p4.d_2()
            h.e = p
            h.j = ArrayList<ByteArray>()
            data = h
            if ((h.e as fc.d_2).e == 0) {
                val call = tempData as h_2?
                if (call != null) {
                    (call.e as xb.i).d("packet", p)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addBinaryAttachment(binData: ByteArray) {
        // Binary data arriving without a pending header throws.
        val h = data as p4.d_2?
            ?: throw RuntimeException("got binary data when not reconstructing a packet")
        (h.j as ArrayList<ByteArray>).add(binData)
        val size = (h.j as ArrayList<ByteArray>).size
        val p = h.e as fc.d_2
        // With e = 2 the packet is emitted on the second buffer. e then becomes -1 and data is
        // cleared, so a stray buffer afterwards throws.
        val packet: fc.d_2? = if (size == p.e) {
            val buffers = h.j as ArrayList<ByteArray>
            p.d = fc.a_2.b(p.d, buffers.toTypedArray())
            p.e = -1
            h.e = null
            h.j = ArrayList<ByteArray>()
            p
        } else {
            null
        }

        if (packet != null) {
            data = null
            val call = tempData as h_2?
            if (call != null) {
                (call.e as xb.i).d("packet", packet)
            }
        }
    }

    companion object {
        // Counts the rows needed when items wrap after itemsInRow per row.
        @JvmStatic
        fun countWraps(totalItems: Int, itemsInRow: Int): Int {
            // Only completed rows are counted: 7 items at 3 per row give 2. With itemsInRow of 0
            // or less, every item counts and the final check adds one, giving totalItems + 1.
            var currentWraps = 0
            var currentItemsInRow = 0
            for (i in 0 until totalItems) {

                if (++currentItemsInRow == itemsInRow) {
                    currentItemsInRow = 0
                    currentWraps++

                    continue
                }

                // Reached only when itemsInRow is 0 or less, since the counter resets on reaching
                // it.
                if (currentItemsInRow > itemsInRow) {
                    currentItemsInRow = 1
                    currentWraps++

                    continue

                }
            }

            if (currentItemsInRow + 1 > itemsInRow) {
                currentWraps++
            }
            return currentWraps
        }
    }

    fun clearCache() {
        (data as SparseIntArray).clear()
    }

    override fun d(encoded: Any?) {
        val payload = encoded as String?
        val polling = data as ac.g_2
        val request = ac.e_2(0)
        request.k = "POST"
        request.l = payload
        request.n = polling.w
        val upload = polling.s(request)
        // On success the Runnable in tempData goes to ac.b_2; errors go to the polling object in
        // data.
        upload.h("success",
            ac.b_2(
                tempData as Runnable?
            , 1,
            )
        )
        upload.h("error",
            ac.d_2(
                polling, 2,
            )
        )
        upload.l()
    }

    override fun onFailure(response: CFErrorResponse) {
        p3.c_2.a(tempData as p3.c_2, UserEvents.cfevent_saved_card_delete_error, response)
        val target = data as g_2
        // runOnUiThread keeps the follow-up on the UI thread whichever thread reports the result.
        target.b.runOnUiThread(aa.a_2(target, 20))
    }

    override fun toString(): String {
        when (mode) {
            10
            -> {
                // The mode 10 constructor leaves data null, so the nine entries of p are skipped
                // unless data is set later.
                val row = data as u.f_2?
                var geomString = "[ "
                var i = 0
                if (row != null) {
                    while (i < 9) {
                        geomString = u.e_2.a(geomString).append((data as u.f_2).p[i]).append(" ").toString()
                        i++
                    }
                }
                return u.e_2.b(geomString, "] ").append(data as u.f_2?).toString()
            }

            else -> return super.toString()
        }
    }

    override fun onSuccess(response: DeleteSavedCardResponse) {
        val target = data as g_2
        target.b.runOnUiThread(g0_2(20, target, target.a))
    }

    @Throws(IOException::class)
    fun fetchComposition(
        context: Context,
        cacheKey: String,
        `is`: InputStream,
        contentType: String?,
        cache: String?
    ): a0_2 {
        var contentType = contentType
        val result: a0_2
        // A missing content type is treated as JSON.
        if (contentType == null) {
            contentType = "application/json"
        }
        val networkCache = data as c_2?

        var fileExtension = b_2.JSON
        // The path before any '?' is checked, so "a/b.lottie?v=1" is tested as "a/b.lottie".
        if (contentType!!.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains(
                "application/x-zip-compressed"
            ) || cacheKey.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].endsWith(".lottie")
        ) {
            g4.b_2.a()
            fileExtension = b_2.ZIP
            // With both cache and networkCache, the stream is first written through E and parsed
            // from that file. Otherwise it is parsed directly with no cache key.
            result = if (cache != null && networkCache != null) {
                val file = networkCache.E(cacheKey, `is`, fileExtension)
                m_2.f(context, ZipInputStream(FileInputStream(file)), cacheKey)
            } else {
                m_2.f(context, ZipInputStream(`is`), null)
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || cacheKey.split(
                "\\?".toRegex()
            ).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".tgs")
        ) {
            // Reached for gzip content types or a path ending in ".tgs".
            g4.b_2.a()
            fileExtension = b_2.GZIP
            result = if (cache != null && networkCache != null) {
                val file = networkCache.E(cacheKey, `is`, fileExtension)
                m_2.c(GZIPInputStream(FileInputStream(file)), cacheKey)
            } else {
                m_2.c(GZIPInputStream(`is`), null)
            }
        } else {
            g4.b_2.a()
            result = if (cache != null && networkCache != null) {
                val file = networkCache.E(cacheKey, `is`, fileExtension)
                m_2.c(FileInputStream(file.absolutePath), cacheKey)
            } else {
                m_2.c(`is`, null)
            }
        }

        // The temporary file gets its final name only when parsing produced a value in result.a.
        if (cache != null && result.a != null && networkCache != null) {
            // Move the temporary cache file to its final name.
            val tempCacheName = c_2.w(cacheKey, fileExtension, true)
            val tempFile = File(networkCache.z(), tempCacheName)
            val cachedFile = File(
                tempFile.absolutePath.replace(".temp", "")
            )
            val renamed = tempFile.renameTo(cachedFile)
            cachedFile.toString()
            g4.b_2.a()
            // A failed rename is logged, not thrown, and the parsed result is still returned.
            if (!renamed) {
                g4.b_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + cachedFile.absolutePath + ".")
            }
        }

        return result
    }
}

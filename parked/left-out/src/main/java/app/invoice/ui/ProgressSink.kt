/*
 * Counts bytes passed through l: each chunk goes to e first, then the running total and body's
 * content length are posted to body.handler, if set, as message 1.
 */
package app.invoice.ui

import android.os.Handler
import app.progress.ProgressUpdate
import app.bytes.h_2
import app.bytes.l_2
import app.bytes.y_2

class ProgressSink(
    val body: ProgressRequestBody,
    delegate: y_2
) : l_2(delegate) {
    var bytesWritten: Long = 0L
    var totalBytes: Long = 0L

    override fun l(source: h_2, byteCount: Long) {
        e.l(source, byteCount)
        // The length is read lazily, and a content length of 0 keeps this at 0, so the read
        // repeats on the next chunk.
        if (totalBytes == 0L) {
            totalBytes = body.requestBody.contentLength()
        }
        bytesWritten += byteCount
        val handler: Handler? = body.handler
        if (handler != null) {
            val message = handler.obtainMessage(
                1, ProgressUpdate(bytesWritten, totalBytes)
            )
            message.sendToTarget()
        }
    }

}

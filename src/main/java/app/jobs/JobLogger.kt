/*
 * Sends the job queue library's debug, verbose and error messages to Android's log under one tag,
 * formatting each text with its arguments first.
 */
package app.jobs

import android.util.Log
import com.birbit.android.jobqueue.log.CustomLogger

/** Sends the job queue's messages to the log under the tag "JOBS". */
class JobLogger : CustomLogger {
    /**
     * Always true, so the queue passes its debug messages on as well.
     */
    override fun isDebugEnabled(): Boolean = true

    override fun d(text: String, vararg args: Any?) {
        Log.d(TAG, String.format(text, *args))
    }

    override fun e(t: Throwable, text: String, vararg args: Any?) {
        Log.e(TAG, String.format(text, *args), t)
    }

    override fun e(text: String, vararg args: Any?) {
        Log.e(TAG, String.format(text, *args))
    }

    override fun v(text: String, vararg args: Any?) {
        Log.v(TAG, String.format(text, *args))
    }

    private companion object {
        const val TAG = "JOBS"
    }
}

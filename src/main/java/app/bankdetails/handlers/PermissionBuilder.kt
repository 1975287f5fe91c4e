/*
 * from creates a builder, and the caller sets permissions and callback. request then either runs
 * the callback at once or asks for the missing permissions and parks the builder in pending.
 * handleResult later takes that builder and runs its callback only if every result was granted.
 */
package app.bankdetails.handlers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for [permissions] and runs [callback] once they are all granted (at once when they
 * already are). The activity forwards its permission results to [handleResult].
 */
class PermissionBuilder private constructor(private val activity: Activity) {
    /**
     * An empty array means nothing is missing, so request runs the callback at once.
     */
    var permissions: Array<String> = emptyArray()
    var callback: (() -> Unit)? = null

    fun request() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.invoke()
            return
        }
        // Only one request can wait at a time. A second request before the result replaces the
        // first, whose callback then never runs.
        pending = this
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 2001
        private var pending: PermissionBuilder? = null

        fun from(activity: Activity) = PermissionBuilder(activity)

        fun handleResult(grantResults: IntArray, requestCode: Int) {
            val builder = pending ?: return
            // A result with another request code leaves pending in place for the matching result.
            if (requestCode != REQUEST_CODE) return
            pending = null
            // A denial or an empty results array clears pending without running the callback.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                builder.callback?.invoke()
            }
        }
    }
}

/*
 * Adapts a Kotlin lambda to a LiveData `Observer`, passing each value on; equality and hash rest
 * on the callback alone, ignoring `variant`.
 */
package app.braretor

import androidx.lifecycle.Observer

// Generic observer wrapper for callbacks
class CallbackObserver<T>(
    val variant: Int,
    val callback: (T?) -> Any?
) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is CallbackObserver<*> && callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}

/*
 * Holds back dispatcher state as public fields: a lock object, a list of callbacks, an optional
 * executor and an enabled-callbacks flag.
 */
package app.ui.edgetoedge

import app.callbacks.ComponentActivityLambda
import java.util.concurrent.Executor

class BackDispatcherState(
    executor: PlayerStateCollector,
    onBackInvokedCallback: ComponentActivityLambda
) {
    @JvmField
    val lock: Any = Any()


    @JvmField
    val callbacks: ArrayList<Any> = ArrayList<Any>()


    @JvmField
    var executor: Executor? = null


    @JvmField
    var hasEnabledCallbacks: Boolean = false
}

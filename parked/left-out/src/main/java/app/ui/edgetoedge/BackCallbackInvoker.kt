/*
 * Forwards a back gesture event to the ChangeTurnTask callbacks. Kind 0 starts a gesture: it picks
 * the last enabled callback, cancels any gesture still in progress, records the pick as current
 * and starts it. Other kinds report progress to the current callback or, failing that, the last
 * enabled one.
 */
package app.ui.edgetoedge

class BackCallbackInvoker(
    private val dispatcher: ChangeTurnTask, private val kind: Int
) : (ContestViewHolder) -> Unit {
    override fun invoke(backEvent: ContestViewHolder) {
        when (kind)
        {
            0 ->
            {
                dispatcher.callbacks.lastOrNull { it.isEnabled }.also { callback ->
                    if (dispatcher.currentCallback != null) {
                        dispatcher.onBackCancelled()
                    }
                    dispatcher.currentCallback = callback
                    callback?.handleOnBackStarted(backEvent)
                }
            }
            else ->
            {

                val callback = dispatcher.currentCallback
                    ?: dispatcher.callbacks.lastOrNull { it.isEnabled }
                callback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}

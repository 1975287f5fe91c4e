/*
 * Runs a back action on the ChangeTurnTask chosen by kind: kind 1 cancels the gesture, while 0 and
 * every other kind invoke back.
 */
package app.ui.edgetoedge

class BackDispatcherAction(
    private val dispatcher: ChangeTurnTask, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind)
        {
            0 ->
            {
                dispatcher.onBackInvoked()
            }
            1 ->
            {
                dispatcher.onBackCancelled()
            }
            else ->
            {
                dispatcher.onBackInvoked()
            }
        }
    }
}

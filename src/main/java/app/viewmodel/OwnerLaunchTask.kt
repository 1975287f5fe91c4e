/*
 * Starts OwnerLoadTask in a new child coroutine of the receiver scope and returns at once,
 * dropping the Job.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OwnerLaunchTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    fun CoroutineScope.run() {
        launch {
            OwnerLoadTask(owner, pending).run()
        }
    }
}

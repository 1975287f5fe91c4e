/*
 * Launches FlowLoadTask, which runs the sync-join flow, in a child coroutine of the receiver scope
 * without waiting for it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StoreLaunchTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    fun CoroutineScope.run() {
        launch {
            FlowLoadTask(owner, pending).run()
        }
    }
}

/*
 * Runs SyncLoadTask, which collects the deposit invoice flow, in a new child coroutine of the
 * receiver scope. run returns before that task finishes.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncLaunchTaskB(
    private val source: ContestFeatureViewModel,
    private val pending: HashMap<String, Any?>
) {
    fun CoroutineScope.run() {
        launch {
            SyncLoadTask(source, pending).run()
        }
    }
}

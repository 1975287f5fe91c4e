/*
 * Launches a child coroutine of the receiver scope that calls loadFeed on the view model with the
 * pending map.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncLaunchTask(
    private val source: ContestFeatureViewModel,
    private val pending: HashMap<String, Any?>
) {
    fun CoroutineScope.run() {
        launch {
            source.loadFeed(pending)
        }
    }
}

package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncLaunchTask(
    private val source: ContestRepository,
    private val pending: HashMap<String, Any?>
) {
    /**
     * Member extension: call as scope.run() inside with(task); it returns without waiting.
     */
    fun CoroutineScope.run() {
        launch {
            FeedLoadTask(source, pending).run()
        }
    }
}

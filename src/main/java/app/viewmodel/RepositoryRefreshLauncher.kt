/*
 * Turns an untyped scope into a CoroutineScope and launches SyncSaveTask in it for the feature
 * view model.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.flow.StringUtils

internal class RepositoryRefreshLauncher(
    private val repository: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend fun invoke(coroutineScope: Any?) {
        val scope = StringUtils.toCoroutineScope(coroutineScope)
        // launch returns at once, so invoke does not wait for the task.
        scope.launch {
            SyncSaveTask(repository, params).run()
        }
    }
}

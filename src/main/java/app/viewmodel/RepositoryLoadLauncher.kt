/*
 * Turns an untyped scope into a CoroutineScope and launches SessionFetchTask in it for the players
 * view model.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.flow.StringUtils

internal class RepositoryLoadLauncher(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend fun invoke(coroutineScope: Any?) {
        val scope = StringUtils.toCoroutineScope(coroutineScope)
        // launch returns at once, so invoke does not wait for the fetch.
        scope.launch {
            SessionFetchTask(repository, params).run()
        }
    }
}

/*
 * Launches RepositoryCatchCollector in a scope converted from the untyped argument, so invoke
 * returns before the token flow finishes.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.flow.StringUtils

internal class RepositoryUpdateLauncher(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend fun invoke(coroutineScope: Any?) {
        val scope = StringUtils.toCoroutineScope(coroutineScope)
        scope.launch {
            RepositoryCatchCollector(repository, params).invoke(Unit)
        }
    }
}

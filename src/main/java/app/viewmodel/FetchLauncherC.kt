/*
 * Starts FetchFlowCollector in a new coroutine of the receiver scope, passing params through, and
 * returns without waiting.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchLauncherC(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    operator fun CoroutineScope.invoke() {
        launch { FetchFlowCollector(repository, params)() }
    }
}

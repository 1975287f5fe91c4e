/*
 * Runs ContestTurnFlowCollector for the owner and cache in a new coroutine of this scope.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchRecordsSync(owner: ContestPlayersViewModel, cache: HashMap<String, Any?>) {
    launch { ContestTurnFlowCollector(owner, cache) }
}

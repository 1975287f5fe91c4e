/*
 * Each call launches a coroutine on the given scope that runs ObserveFlowCollector with the
 * players view model and stored params.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches ObserveFlowCollector on the provided scope.
internal class LaunchObserveCoroutine(
    private val repo: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Returns right away; the Job is discarded, so only scope cancellation stops it.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { ObserveFlowCollector(repo,params)() }
    }
}

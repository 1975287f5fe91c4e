/*
 * Each call launches a coroutine on the caller's scope that calls observeContestLoad with the
 * players view model and params.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches ObserveContestLoad on the provided scope.
internal class LaunchJoinSyncCoroutine(
    private val repo: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Returns right away; the Job is discarded, so only scope cancellation stops it.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { observeContestLoad(repo, params) }
    }
}

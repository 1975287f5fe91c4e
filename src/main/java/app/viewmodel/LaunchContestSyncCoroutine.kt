package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches FetchSelectionFlow on the provided scope.
internal class LaunchContestSyncCoroutine(
    private val repo: ContestViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Fire-and-forget: the returned Job is discarded, so the scope owns its lifetime.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { FetchSelectionFlow(repo,params)() }
    }
}

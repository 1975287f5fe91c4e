package app.viewmodel

import app.util.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchLauncherC(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * This returns once the coroutine is launched; the Job is discarded, so callers cannot await
     * or cancel the fetch.
     */
    operator fun CoroutineScope.invoke() {
        // The receiver scope is not used; the fetch is launched in the scope given by launchScope.
        CoroutineScopes.launchScope(Unit).launch { FetchFlowCollector(repository, params)() }
    }
}

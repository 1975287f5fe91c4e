package app.viewmodel

import app.util.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchLauncherA(
    private val viewModel: ResultViewModel,
    private val params: HashMap<String, Any?>,
) {

    /**
     * Fire-and-forget: the Job from launch is discarded, so this fetch cannot be awaited or
     * cancelled here.
     */
    operator fun CoroutineScope.invoke() {
        // The receiver scope is not used; the fetch is launched in the scope given by launchScope.
        CoroutineScopes.launchScope(Unit).launch { ResultFetchTask(viewModel, params)() }
    }
}

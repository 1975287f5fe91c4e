/*
 * Invokes ContestFetchFlowCollector with params in a child coroutine; coroutineScope makes the
 * caller wait for it.
 */
package app.viewmodel

import kotlinx.coroutines.launch

internal suspend fun ResultViewModel.launchUpdateScopeJob(params: HashMap<String, Any?>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            ContestFetchFlowCollector(this@launchUpdateScopeJob, params)()
        }
    }
}

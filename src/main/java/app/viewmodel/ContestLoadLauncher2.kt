/*
 * Runs ContestFlowCollector2 in a child coroutine, and coroutineScope suspends the caller until
 * that collection completes.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ContestLoadLauncher2(viewModel: ContestFeatureViewModel, params: HashMap<String, Any?>){
    coroutineScope {
        launch {
            ContestFlowCollector2(viewModel, params)
        }
    }

}

/*
 * Runs RoomFlowCollector in a child coroutine, suspending the caller until collection completes.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun RoomLoadLauncher2(viewModel: ContestViewModel, params: HashMap<String, Any?>){
    coroutineScope {
        launch {
            RoomFlowCollector(viewModel, params)
        }
    }

}

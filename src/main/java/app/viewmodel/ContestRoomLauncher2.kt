/*
 * Invokes RepositoryRetryCollector with Unit in a child coroutine, and coroutineScope returns only
 * after that child finishes or fails.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ContestRoomLauncher2(viewModel: ContestPlayersViewModel, params: HashMap<String, Any?>){
    coroutineScope {
        launch {
            RepositoryRetryCollector(viewModel, params).invoke(Unit)
        }
    }

}

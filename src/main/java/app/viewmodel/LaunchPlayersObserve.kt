/*
 * Runs observePlayersLoad in a nested child coroutine of the receiving scope, and the caller does
 * not wait for it.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchPlayersObserve(viewModel: ResultViewModel, params: HashMap<String, Any?>) {
    this.launch {
        launch {
            observePlayersLoad(viewModel, params)
        }
    }
}

/*
 * Runs collectContestData in a child coroutine, and coroutineScope returns only after that
 * collection finishes.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ContestViewModel.launchContestData(params: HashMap<String, Any?>) = coroutineScope {
    launch {
        collectContestData(params = params)
    }
}

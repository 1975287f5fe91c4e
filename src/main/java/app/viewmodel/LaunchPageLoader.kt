/*
 * Starts pageLoader in a child coroutine of the receiver scope without waiting for it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchPageLoader(owner: ContestPlayersViewModel, cache: HashMap<String, Any?>) {
    launch { pageLoader(owner, cache) }
}

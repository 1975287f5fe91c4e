/*
 * Starts KeyedFetchCollector in a new coroutine of the receiver scope, passing params and key
 * unchanged, and returns immediately.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class KeyedFetchLauncher(
    private val repository: ContestViewModel,
    private val params: HashMap<String, Any?>,
    private val key: String?,
) {
    operator fun CoroutineScope.invoke() {
        launch { KeyedFetchCollector(repository, params, key)() }
    }
}

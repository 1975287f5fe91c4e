/*
 * Starts UserEventCollector in a new coroutine of the receiver scope and returns without waiting
 * for it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchLauncherA(
    private val viewModel: ResultViewModel,
    private val params: HashMap<String, Any?>,
) {

    operator fun CoroutineScope.invoke() {
        launch { UserEventCollector(viewModel, params)() }
    }
}

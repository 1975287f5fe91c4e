/*
 * Starts ContestLoadFlowCollector with the view model and params in a new coroutine of the
 * receiver scope and returns without waiting for it.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContestLoadLauncher(
    private val viewModel: app.viewmodel.ContestViewModel,
    private val params: HashMap<String, Any?>
) {
    operator fun CoroutineScope.invoke() {
        launch { app.viewmodel.ContestLoadFlowCollector(viewModel, params)() }
    }
}

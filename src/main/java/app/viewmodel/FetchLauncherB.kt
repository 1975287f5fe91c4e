/*
 * Starts FetchFlowCollector2 in a new coroutine of the receiver scope and returns without waiting
 * for it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchLauncherB(
    private val owner: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>,
) {
    operator fun CoroutineScope.invoke() {
        launch { FetchFlowCollector2(owner, params)() }
    }
}

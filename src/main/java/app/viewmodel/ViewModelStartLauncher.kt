/*
 * Launches ViewModelFlowCollector in a scope converted from the untyped argument, so invoke
 * returns before the contest download flow finishes.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.flow.StringUtils

internal class ViewModelStartLauncher(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend fun invoke(coroutineScope: Any?) {
        val scope = StringUtils.toCoroutineScope(coroutineScope)
        scope.launch {
            ViewModelFlowCollector(viewModel, params).invoke(Unit)
        }
    }
}

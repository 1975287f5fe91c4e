/*
 * Turns an untyped scope into a CoroutineScope and launches StoreLoadTask in it for the contest
 * view model.
 */
package app.viewmodel

import kotlinx.coroutines.launch
import app.flow.StringUtils

internal class ViewModelRefreshLauncher(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend fun invoke(coroutineScope: Any?) {
        val scope = StringUtils.toCoroutineScope(coroutineScope)
        // launch returns at once, so invoke does not wait for the load.
        scope.launch {
            StoreLoadTask(viewModel, params).run()
        }
    }
}

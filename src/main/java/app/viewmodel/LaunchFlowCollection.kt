/*
 * Each call starts a new coroutine on the given scope that runs one ContestFlowCollector with the
 * stored params; repeated calls run concurrently.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches ContestFlowCollector on the provided scope.
internal class LaunchFlowCollection(
    private val source: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { ContestFlowCollector(source,params)() }
    }
}

/*
 * Each call launches a coroutine on the given scope that runs UserStateCollector, which writes its
 * results into the view model's photosState.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches UserStateCollector on the provided scope.
internal class LaunchUserFlow(
    private val source: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Returns right away; repeated calls start independent, concurrent collections.
     */
    operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch { UserStateCollector(source,params)() }
    }
}

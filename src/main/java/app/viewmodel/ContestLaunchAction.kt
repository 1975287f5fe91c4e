/*
 * Launches listLoader with the repository and params as a new coroutine in the receiver scope and
 * returns at once.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContestLaunchAction(
    private val contestRepository: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    operator fun CoroutineScope.invoke() {
        launch { listLoader(contestRepository, params) }
    }
}

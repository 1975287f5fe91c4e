/*
 * Launches a child coroutine of the receiver scope that calls collectContestPlayers with the
 * pending map, and returns without waiting for it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionLaunchTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>
) {
    fun CoroutineScope.run() {
        launch {
            session.collectContestPlayers(pending)
        }
    }
}

/*
 * Starts RoomLoadFlowCollector with the view model and params in a new coroutine of the receiver
 * scope and returns without waiting for it.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoomLoadLauncher(
    private val roomViewModel: app.viewmodel.ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    operator fun CoroutineScope.invoke() {
        launch { app.viewmodel.RoomLoadFlowCollector(roomViewModel, params)() }
    }
}

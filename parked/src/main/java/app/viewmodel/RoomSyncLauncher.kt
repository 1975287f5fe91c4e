package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RoomSyncLauncher(
    private val roomRepository: app.viewmodel.ContestRepository,
    private val params: HashMap<String, Any?>,
    private val items: ArrayList<Any?>
) {
    operator fun CoroutineScope.invoke() {
        // The Job is dropped, so only cancelling the scope stops this sync.
        launch { app.viewmodel.RoomItemsSync(roomRepository, params, items)() }
    }
}

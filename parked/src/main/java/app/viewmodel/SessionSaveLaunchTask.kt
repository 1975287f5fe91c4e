package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionSaveLaunchTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>,
    private val items: ArrayList<Any?>
) {
    fun CoroutineScope.run() {
        // The job isn't returned, so callers can't await or cancel this alone.
        launch {
            SessionLoadTask(session, pending, items).run()
        }
    }
}

/*
 * Launches SessionLoadTask with the same map and parts in a child coroutine of the receiver scope.
 * Cancelling that scope cancels the task too.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class SessionSaveLaunchTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, RequestBody>,
    private val items: ArrayList<MultipartBody.Part>
) {
    fun CoroutineScope.run() {
        launch {
            SessionLoadTask(session, pending, items).run()
        }
    }
}

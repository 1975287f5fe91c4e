/*
 * Starts playersLoader with the repository, the RequestBody field map and the multipart parts in a
 * new coroutine of the receiver scope, returning at once.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RoomSyncLauncher(
    private val roomRepository: ContestFeatureViewModel,
    private val params: HashMap<String, RequestBody>,
    private val items: ArrayList<MultipartBody.Part>
) {
    operator fun CoroutineScope.invoke() {
        launch { playersLoader(roomRepository, params, items) }
    }
}

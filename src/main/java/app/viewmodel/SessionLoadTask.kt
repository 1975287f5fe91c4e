/*
 * Passes the RequestBody map and multipart parts to UpdateProfilePicSuspend, with its upstream on
 * the IO dispatcher. Values go to SecondarySuccessCollector and upstream errors to
 * CatchErrorCollector, both tagged 12.
 */
package app.viewmodel

import app.contest2.UpdateProfilePicSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class SessionLoadTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, RequestBody>,
    private val items: ArrayList<MultipartBody.Part>
) {
    suspend fun run() {
                val flow = UpdateProfilePicSuspend(session.repository, pending, items).flowOn(Dispatchers.IO)

        flow
            .catch { CatchErrorCollector(session, null, 12).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(session, 12))
    }
}

package app.viewmodel

import app.contest2.UpdateProfilePicSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SessionLoadTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>,
    private val items: ArrayList<Any?>
) {
    suspend fun run() {
        val flow = flow {
            emit(app.contest2.UpdateProfilePicSuspend(pending, items))
        }.flowOn(Dispatchers.IO)

        flow
            .catch(CatchErrorCollector(session, 12))
            .collect(SecondarySuccessCollector(session, 12))
    }
}

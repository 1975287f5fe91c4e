package app.viewmodel

import app.contest2.UserJoinRoomConfirmFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class OwnerLoadTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        // Emits once; the call runs on Dispatchers.IO while handlers run on the caller's
        // dispatcher.
        val flow = flow {
            emit(app.contest2.UserJoinRoomConfirmFlow(pending))
        }.flowOn(Dispatchers.IO)

        flow
            .catch(ErrorStateLambdaB(owner, 10))
            .collect(PrimarySuccessCollector(owner, 10))
    }
}

package app.viewmodel

import app.contest2.PlayerSelectionFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class StoreLoadTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = flow {
            // Exactly one value; the call runs on IO, collection on the caller's dispatcher.
            emit(app.contest2.PlayerSelectionFlow(pending))
        }.flowOn(Dispatchers.IO)

        flow
            .catch(ErrorStateLambdaB(owner, 0))
            .collect(PrimarySuccessCollector(owner, 0))
    }
}

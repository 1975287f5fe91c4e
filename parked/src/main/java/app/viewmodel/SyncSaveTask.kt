package app.viewmodel

import app.contest2.BankDetailsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SyncSaveTask(
    private val source: ContestRepository,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        // flowOn applies upstream only, so just this call moves to IO.
        val flow = flow {
            emit(app.contest2.BankDetailsFlow(pending))
        }.flowOn(Dispatchers.IO)

        flow
            .catch(ErrorStateLambda(source, 5))
            .collect(SuccessStateCollector(source, 5))
    }
}

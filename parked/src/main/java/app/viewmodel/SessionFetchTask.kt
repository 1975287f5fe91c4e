package app.viewmodel

import app.contest2.WalletCheckFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SessionFetchTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = flow {
            // Built on Dispatchers.IO through flowOn; one emission, then the flow completes.
            emit(app.contest2.WalletCheckFlow(pending))
        }.flowOn(Dispatchers.IO)

        flow
            .catch(CatchErrorCollector(session, 0))
            .collect(SecondarySuccessCollector(session, 0))
    }
}

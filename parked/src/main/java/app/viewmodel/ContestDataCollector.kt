package app.viewmodel

import app.contest2.ContestFlowCollector
import app.contest2.ContestFlowErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * selectPlayersFlow runs on IO. The catch handler covers upstream errors only, and the call
 * suspends until the flow completes.
 */
suspend fun ContestViewModel.collectContestData(params: HashMap<String, Any?>) {
    repository.selectPlayersFlow(params = params).flowOn(Dispatchers.IO)
        .catch(action = ContestFlowErrorHandler(this, false)).collect(
            collector = ContestFlowCollector(
                this,
                false
            )
        )
}

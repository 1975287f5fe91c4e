package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContestFetchFlowCollector(
    private val contestRepository: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        // CheckStateSuspend runs on IO. ErrorStateCollector sees only upstream failures, never
        // exceptions from ContestViewHolder.
        flow(app.contest2.CheckStateSuspend(contestRepository.remoteSource, params))
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .catch(app.viewmodel.ErrorStateCollector(contestRepository, 1))
            .collect(app.viewmodel.ContestViewHolder(contestRepository, 1))
    }
}

package app.viewmodel

import app.contest2.DepositGstCalculationFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchFlowCollector2(
    private val repository: ContestRepository,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        // The request runs on Dispatchers.IO; catch follows flowOn, so request failures reach the
        // handler, and collection stays in the caller's context.
        flow(DepositGstCalculationFlow(repository.remoteSource, params))
            .flowOn(Dispatchers.IO)
            .catch(ContestRepositoryErrorHandler(repository, 2))
            .collect(ContestRepositoryResultCollector(repository, 2))
    }
}

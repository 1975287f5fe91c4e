/*
 * Runs DepositGstCalculationFlow with the caller's params on Dispatchers.IO. It sends each
 * emission to SuccessStateCollector and any upstream exception to ErrorStateLambda, giving both
 * the same view model and the number 2.
 */
package app.viewmodel

import app.contest2.DepositGstCalculationFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchFlowCollector2(
    private val repository: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        DepositGstCalculationFlow(repository.apiRepository, params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambda(repository, null, 2).invoke(this, it, null) }
            .collect(SuccessStateCollector(repository, 2))
    }
}

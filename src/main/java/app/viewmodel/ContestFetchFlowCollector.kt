/*
 * Collects the CheckStateSuspend flow built from the repository's remoteSource and params and
 * copies each emitted ViewState into summaryState. An upstream failure is written there as an
 * ERROR state that carries the throwable.
 */
package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContestFetchFlowCollector(
    private val contestRepository: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Suspends until the flow completes or fails.
     */
    suspend operator fun invoke() {
        // CheckStateSuspend runs on IO. catch sees only upstream failures, never
        // exceptions from the summaryState write.
        app.contest2.CheckStateSuspend(contestRepository.remoteSource, params)
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .catch { contestRepository.summaryState.value = ViewState(ApiStatus.ERROR, null, null, it) }
            .collect { contestRepository.summaryState.value = it }
    }
}

/*
 * Runs RewardHistoryFlow against the feature view model's apiRepository with the given params,
 * with upstream work moved to the IO dispatcher. Upstream exceptions go to ErrorStateLambda and
 * emitted values go to SuccessStateCollector, and both get tag 0.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.RewardHistoryFlow

internal class RepositoryFlowCollector(
    private val repository: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * Suspends until the flow completes and ignores its input. catch only covers operators above
     * it, so failures inside SuccessStateCollector propagate to the caller.
     */
    suspend fun invoke(input: Unit) {
        // RewardHistoryFlow runs on IO; an upstream failure goes to historyState as ERROR.
        RewardHistoryFlow(repository.apiRepository, params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambda(repository, null, 0).invoke(this, it, null) }
            .collect(SuccessStateCollector(repository, 0))
    }
}

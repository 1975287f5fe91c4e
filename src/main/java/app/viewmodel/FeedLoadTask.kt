/*
 * Collects withdrawTDSCalculationFlow on the IO dispatcher, passing upstream errors to
 * ErrorStateLambda and each emitted value to SuccessStateCollector, both given 3, and suspends
 * until the flow completes.
 */
package app.viewmodel

import app.contest2.withdrawTDSCalculationFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun ContestFeatureViewModel.loadFeed(space: HashMap<String, Any?>) =
    apiRepository.withdrawTDSCalculationFlow(
        params = space
    )
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambda(this@loadFeed, null, 3).invoke(this, it, null) }
        .collect(SuccessStateCollector(this, 3))

package app.viewmodel

import app.contest2.ReferralCodeVerifyFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Suspends until the launched collection finishes, because coroutineScope waits for its children.
 */
private suspend fun ContestPlayersViewModel.launchFetchRecordsJob(params: HashMap<String, Any>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            // Upstream failures go to secondaryErrorCollector; an exception thrown inside the
            // success collector is not caught here.
            flow(ReferralCodeVerifyFlow(repository, params))
                .flowOn(Dispatchers.IO)
                .catch { e: Throwable -> secondaryErrorCollector(e) }
                .collect { value -> secondarySuccessCollector(value) }
        }
    }
}

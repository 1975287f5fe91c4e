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
internal suspend fun ContestPlayersViewModel.launchFetchRecordsJob(params: HashMap<String, Any?>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            // Upstream failures go to referralState; an exception thrown inside the
            // success collector is not caught here.
            ReferralCodeVerifyFlow(repository, params)
                .flowOn(Dispatchers.IO)
                .catch { CatchErrorCollector(this@launchFetchRecordsJob, null, 14).invoke(this, it, null) }
                .collect(SecondarySuccessCollector(this@launchFetchRecordsJob, 14))
        }
    }
}

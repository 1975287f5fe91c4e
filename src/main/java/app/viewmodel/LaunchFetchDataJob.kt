/*
 * Collects RewardsFlow on the IO dispatcher in a launched child coroutine, passing values to
 * SecondarySuccessCollector and upstream errors to CatchErrorCollector, both tagged 6.
 */
package app.viewmodel

import app.contest2.RewardsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun ContestPlayersViewModel.launchFetchDataJob(params: HashMap<String, Any?>) {
    // coroutineScope waits for the launched child, so the caller suspends until collection ends.
    kotlinx.coroutines.coroutineScope {
        launch {
            RewardsFlow(repository, params)
                .flowOn(Dispatchers.IO)
                .catch { CatchErrorCollector(this@launchFetchDataJob, null, 6).invoke(this, it, null) }
                .collect(SecondarySuccessCollector(this@launchFetchDataJob, 6))
        }
    }
}

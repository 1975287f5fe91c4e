/*
 * Collects PlayersFlow on the IO dispatcher in a child coroutine, skipping values without a result
 * and passing the rest through ResponseMapCollector to PrimarySuccessCollector.
 */
package app.viewmodel

import app.contest2.PlayersFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun ContestViewModel.launchSelectionSyncJob(params: HashMap<String, Any?>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            // Because catch follows filter, failures from the flow or the filter go to
            // ErrorStateLambdaB; failures inside the collectors are not caught here.
            PlayersFlow(repository, params)
                .flowOn(Dispatchers.IO)
                .let { flow ->

                    flow.filter { itemValue ->
                        itemValue.data?.result != null
                    }.catch { ErrorStateLambdaB(this@launchSelectionSyncJob, null, 4).invoke(this, it, null) }
                }

                .collect(ResponseMapCollector(PrimarySuccessCollector(this@launchSelectionSyncJob, 4), this@launchSelectionSyncJob, 1))
        }
    }
}

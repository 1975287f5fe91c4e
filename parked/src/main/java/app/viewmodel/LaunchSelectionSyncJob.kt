package app.viewmodel

import app.contest2.PlayersFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * coroutineScope waits for the launched child, so the caller suspends until collection ends.
 */
private suspend fun ContestViewModel.launchSelectionSyncJob(params: HashMap<String, Any>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            flow(PlayersFlow(repository, params))
                .flowOn(Dispatchers.IO)
                .let { flow ->

                    flow.filter { itemValue ->
                        itemValue.result != null
                    }.catch { throwable: Throwable -> primaryErrorCollector(throwable) }
                }

                .collect { value -> primarySuccessCollector(value) }
        }
    }
}

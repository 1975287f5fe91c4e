package app.viewmodel

import app.contest2.AppVersionDetailsSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

private suspend fun ResultViewModel.fetchPlayersFlowJob(params: HashMap<String, Any>) {
    // Collected directly, without launch, so the caller suspends until this flow completes; only
    // upstream errors reach resultCatchHandler.
    flow(AppVersionDetailsSuspend(remoteSource, params))
        .flowOn(Dispatchers.IO)
        .catch { e: Throwable -> resultCatchHandler(e) }
        .collect { value -> contestViewHolder(value) }
}

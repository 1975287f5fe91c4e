package app.viewmodel

import app.contest2.AppVersionDetailsSuspend
import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ResultViewModel.fetchPlayersFlowJob(params: HashMap<String, Any?>) {
    // Collected directly, without launch, so the caller suspends until this flow completes; only
    // upstream errors reach the catch.
    AppVersionDetailsSuspend(remoteSource, params)
        .flowOn(Dispatchers.IO)
        .catch { e: Throwable -> reviewsState.value = ViewState(ApiStatus.ERROR, null, null, e) }
        .collect { value -> reviewsState.value = value }
}

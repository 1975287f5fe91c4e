package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until collected; every collection sends another sync request.
 */
fun SyncJoinContestFlow(repository: ContestRepository, params: HashMap<String, Any>) = flow {
    repository.requestHeaders.addHeaders(params)
    val response = repository.requestHeaders.apiServices.apiSyncJoinContestAfterReconnect(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until the flow is collected. Only SUCCESS is emitted, and a failed call throws
 * to the collector.
 */
fun ContestApiHolder.contestDownloadFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiContestDownload(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

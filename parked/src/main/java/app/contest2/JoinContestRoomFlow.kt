package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs per collect; headers are added before the call, and failures throw to the collector.
 */
fun joinContestRoomFlow(
    api: ContestApiHolder,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.requestHeaders.addHeaders(params)
    val response = api.requestHeaders.apiServices.apiJoinContestRoom(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

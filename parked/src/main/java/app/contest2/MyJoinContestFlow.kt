package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs anew on each collect; emits only SUCCESS, so request failures throw to the collector.
 */
fun myJoinContestFlow(
    api: ContestApiHolder,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    // Headers are added before the service call is made with these params.
    api.requestHeaders.addHeaders(params)
    val response = api.requestHeaders.apiServices.apiGetMyJoinContest(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The request is sent once per collection; errors are not wrapped in a ViewState but thrown.
 */
fun winningBreakupFlow(
    api: ContestApiHolder,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.requestHeaders.addHeaders(params)
    val response = api.requestHeaders.apiServices.apiGetWinningBreakup(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collector triggers a new request, and failures surface as thrown exceptions.
 */
fun playersFlow(
    api: ContestApiHolder,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.requestHeaders.addHeaders(params)
    val response = api.requestHeaders.apiServices.apiGetPlayers(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

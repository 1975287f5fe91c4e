package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Headers must be added before the service call; failures throw rather than emit a state.
 */
fun bankDetailsFlow(
    api: ApiRepository,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.apiHelper.addHeaders(params)
    val response = api.apiHelper.apiServices.apiGetBankDetails(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

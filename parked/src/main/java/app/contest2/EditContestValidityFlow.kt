package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each collection repeats the request; only a SUCCESS state is ever emitted, and errors propagate.
 */
fun editContestValidityFlow(
    api: ContestApiHolder,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.requestHeaders.addHeaders(params)
    val response = api.requestHeaders.apiServices.apiIsValidToEditContest(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

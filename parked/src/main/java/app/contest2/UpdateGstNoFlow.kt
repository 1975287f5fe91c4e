package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository.ContestRepository

fun UpdateGstNoFlow(
    repository: ContestRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    // Cold flow: the request is sent only when collected, and again on each collection. Errors
    // reach the collector.
    return flow {
        repository.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse = repository.requestHeaders.apiServices.apiUpdateUserGSTNo(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

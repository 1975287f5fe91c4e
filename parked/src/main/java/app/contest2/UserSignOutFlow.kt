package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository.ContestRepository

fun UserSignOutFlow(
    repository: ContestRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    return flow {
        // Runs on each collection, before the call, on the same map the request then sends.
        repository.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse = repository.requestHeaders.apiServices.apiUserSignOut(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

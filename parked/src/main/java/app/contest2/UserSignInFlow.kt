package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository.ContestRepository

fun UserSignInFlow(
    repository: ContestRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    return flow {
        repository.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse = repository.requestHeaders.apiServices.apiUserSignIn(requestMap)
        // Only SUCCESS is emitted; a failing call throws out of the flow instead of emitting an
        // error state.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository.ContestRepository

fun VerifyOtpSignInFlow(
    repository: ContestRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    return flow {
        // The header step must stay before the call: it works on requestMap, which is then sent
        // with the request.
        repository.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse =
            repository.requestHeaders.apiServices.apiVerifyOtpForSignIn(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.repository.ContestRepository

fun VerifyOtpPhoneFlow(
    repository: ContestRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    // Cold flow: collecting it twice sends the phone OTP verification twice, with the header step
    // repeated each time.
    return flow {
        repository.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse =
            repository.requestHeaders.apiServices.apiVerifyOtpForPhoneNumber(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

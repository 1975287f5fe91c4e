/*
 * Verifies a phone-number OTP as a cold flow: each collection prepares the request map, calls the
 * service once and emits the returned user model as a success.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VerifyOtpPhoneFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<UserModel>>> {
    return flow {
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<UserModel> =
            repository.apiHelper.apiServices.apiVerifyOtpForPhoneNumber(requestMap)
        // A failed call throws before this emit.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

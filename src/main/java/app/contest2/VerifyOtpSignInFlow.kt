/*
 * Verifies the sign-in OTP as a cold flow whose reply carries a user model, emitted as a success
 * state.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VerifyOtpSignInFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<UserModel>>> {
    return flow {
        // The prepared map is the same object that the service call then receives.
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<UserModel> =
            repository.apiHelper.apiServices.apiVerifyOtpForSignIn(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

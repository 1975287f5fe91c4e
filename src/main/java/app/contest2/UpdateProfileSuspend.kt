package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the request runs per collection and emits only success.
 */
suspend fun ApiRepository.updateProfile(
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse<UserModel>>> {
        apiHelper.prepareParams(params)
        val response = apiHelper.apiServices.apiUpdateProfile(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

/*
 * Sends params and the kyc parts list to apiUpdateProfilePic and wraps the UserModel response in a
 * SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Cold flow with multipart params: the request runs per collection. Only success is emitted.
 */
suspend fun UpdateProfilePicSuspend(
    repository: ApiRepository,
    params: HashMap<String, RequestBody>,
    kyc: ArrayList<MultipartBody.Part>
) =
    flow<ViewState<BaseResponse<UserModel>>> {
        val apiHelper = repository.apiHelper
        // prepareMultipartParams runs on every collection, before the request, so params are
        // prepared again each time the flow is collected.
        apiHelper.prepareMultipartParams(params)
        val response = apiHelper.apiServices.apiUpdateProfilePic(params, kyc)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

package app.contest2

import app.contest.ContestRepository
import app.network.ApiHelper
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.flow

/**
 * Cold flow with multipart params: the request runs per collection. Only success is emitted, and a
 * delegate that is not an ApiHelper throws.
 */
suspend fun ContestRepository.updateProfilePicSuspend(
    params: HashMap<String, Any?>,
    kyc: ArrayList<*>
) =
    flow<ViewState<BaseResponse>> {
        val apiHelper = delegate as ApiHelper
        apiHelper.prepareMultipartParams(params)
        val response = apiHelper.apiServices.apiUpdateProfilePic(params, kyc)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

package app.contest2

import app.contest.ContestRepository
import app.network.ApiHelper
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the request runs per collection and emits only success. A delegate that is not an
 * ApiHelper throws ClassCastException.
 */
suspend fun ContestRepository.updateProfileSuspend(
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse>> {
        val apiHelper = delegate as ApiHelper
        apiHelper.prepareParams(params)
        val response = apiHelper.apiServices.apiUpdateProfile(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

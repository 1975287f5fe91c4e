package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the request repeats on each collection; only success is emitted, and failures reach
 * the collector.
 */
suspend fun ApiRepository.applyPromoCodeSuspend(
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse>> {
        apiHelper.prepareParams(params)
        val response = apiHelper.apiServices.apiApplyPromoCode(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

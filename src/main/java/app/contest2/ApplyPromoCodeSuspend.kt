/*
 * Returns a cold flow: each collection runs prepareParams, then apiApplyPromoCode, and emits a
 * single SUCCESS ViewState; no error state is emitted, and failures propagate to the collector.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ApplyPromoCodeModel
import kotlinx.coroutines.flow.flow

suspend fun ApplyPromoCodeSuspend(
    repository: ApiRepository,
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse<ApplyPromoCodeModel>>> {
        repository.apiHelper.prepareParams(params)
        val response = repository.apiHelper.apiServices.apiApplyPromoCode(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

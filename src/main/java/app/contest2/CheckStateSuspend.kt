/*
 * Each collection of the returned flow prepares params, calls apiCheckState and emits one SUCCESS
 * ViewState with an untyped body; failures are thrown, not emitted.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.flow

suspend fun CheckStateSuspend(
    repository: ApiRepository,
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse<Any>>> {
        repository.apiHelper.prepareParams(params)
        val response = repository.apiHelper.apiServices.apiCheckState(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

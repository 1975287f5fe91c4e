/*
 * Builds a cold flow that passes params through apiHelper.prepareParams, calls
 * apiGetAppVersionDetails and emits one SUCCESS ViewState; an exception from either call reaches
 * the collector.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import kotlinx.coroutines.flow.flow

suspend fun AppVersionDetailsSuspend(
    repository: ApiRepository,
    params: HashMap<String, Any?>
) =
    flow<ViewState<BaseResponse<CheckVersionUpdateModel>>> {
        repository.apiHelper.prepareParams(params)
        val response = repository.apiHelper.apiServices.apiGetAppVersionDetails(params)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

/*
 * Cold flow that, per collection, prepares params, fetches the notification list and emits it as
 * one SUCCESS state; exceptions reach the collector, never an error state.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.NotificationResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApiRepository.getNotificationList(params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<NotificationResponseModel>>> = flow {
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiNotificationList(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect repeats the request on the same params map; exceptions propagate to the
 * collector rather than becoming states.
 */
class notificationListFlow(var holder: ContestRepository, val params:HashMap<String,Any>): Flow<ViewState<BaseResponse>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse>>) {
        holder.requestHeaders.addHeaders(params)
        val response = holder.requestHeaders.apiServices.apiNotificationList(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

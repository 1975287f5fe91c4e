package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * addHeaders mutates params, which the request then receives; this flow emits only SUCCESS, so
 * failures surface as exceptions when collected.
 */
class resendOtpPhoneFlow(var holder: ContestRepository, val params: HashMap<String, Any>) :
    Flow<ViewState<BaseResponse>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse>>) {
        holder.requestHeaders.addHeaders(params)
        val response = holder.requestHeaders.apiServices.apiResendOtpPhoneNumber(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The params map gains headers before being sent; every collect resends, and a failed request
 * throws to the collector.
 */
class resendOtpFlow(var holder: ContestRepository, val params: HashMap<String, Any>) :
    Flow<ViewState<BaseResponse>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse>>) {
        holder.requestHeaders.addHeaders(params)
        val response = holder.requestHeaders.apiServices.apiResendOtp(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * prepareParams mutates params, which the request then receives; this flow emits only SUCCESS, so
 * failures surface as exceptions when collected.
 */
class ResendOtpPhoneFlow(var holder: ApiRepository, val params: HashMap<String, Any?>) :
    Flow<ViewState<BaseResponse<Any>>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse<Any>>>) {
        holder.apiHelper.prepareParams(params)
        val response = holder.apiHelper.apiServices.apiResendOtpPhoneNumber(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

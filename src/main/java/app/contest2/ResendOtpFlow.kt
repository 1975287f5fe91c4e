/*
 * Cold flow: each collection runs prepareParams on the given map, passes that same map to
 * apiResendOtp and emits the response once as SUCCESS; thrown exceptions propagate to the
 * collector.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResendOtpFlow(var holder: ApiRepository, val params: HashMap<String, Any?>) :
    Flow<ViewState<BaseResponse<Any>>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse<Any>>>) {
        holder.apiHelper.prepareParams(params)
        val response = holder.apiHelper.apiServices.apiResendOtp(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import socketio.ServiceProvider

/**
 * Each collect adds headers into the given params map, then sends that map; API exceptions reach
 * the collector, never a state.
 */
class getMatchesFlow(var holder: ServiceProvider, val params:HashMap<String,Any>): Flow<ViewState<BaseResponse>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse>>) {
        holder.requestHeaders.addHeaders(params)
        val response = holder.requestHeaders.apiServices.apiGetMatches(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

/*
 * Cold flow that, on each collection, prepares the params map, calls the matches endpoint and
 * emits one SUCCESS ViewState; any failure from either call propagates to the collector instead of
 * being emitted.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.MatchesListResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetMatchesFlow(var holder: ApiRepository, val params:HashMap<String, Any?>): Flow<ViewState<BaseResponse<MatchesListResponseModel>>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse<MatchesListResponseModel>>>) {
        holder.apiHelper.prepareParams(params)
        val response = holder.apiHelper.apiServices.apiGetMatches(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

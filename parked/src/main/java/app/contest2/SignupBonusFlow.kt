package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Headers are written into params itself, so addHeaders must precede the call; only SUCCESS is
 * emitted, failures propagate as exceptions.
 */
class signupBonusFlow(var holder: ContestRepository,val params:HashMap<String,Any>): Flow<ViewState<BaseResponse>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse>>) {
        holder.requestHeaders.addHeaders(params)
        val response = holder.requestHeaders.apiServices.apiGetSignupBonus(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

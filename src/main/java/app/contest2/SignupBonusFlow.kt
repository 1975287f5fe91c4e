package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.SignupBonusModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Headers are written into params itself, so prepareParams must precede the call; only SUCCESS is
 * emitted, failures propagate as exceptions.
 */
class SignupBonusFlow(var holder: ApiRepository,val params:HashMap<String, Any?>): Flow<ViewState<BaseResponse<SignupBonusModel>>> {
    override suspend fun collect(collector: FlowCollector<ViewState<BaseResponse<SignupBonusModel>>>) {
        holder.apiHelper.prepareParams(params)
        val response = holder.apiHelper.apiServices.apiGetSignupBonus(params)
        collector.emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: nothing is sent until collected, and a failed call throws instead of emitting.
 */
fun rewardHistoryFlow(
    api: ApiRepository,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    api.apiHelper.addHeaders(params)
    val response = api.apiHelper.apiServices.apiGetRewardHistory(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

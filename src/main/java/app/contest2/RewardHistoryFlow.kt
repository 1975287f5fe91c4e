/*
 * Cold flow: collecting it prepares params, fetches reward history as RewardHistoryResponseModel
 * and emits one SUCCESS ViewState; nothing here catches request errors.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.RewardHistoryResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun RewardHistoryFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<RewardHistoryResponseModel>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiGetRewardHistory(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

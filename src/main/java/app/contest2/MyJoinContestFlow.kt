/*
 * Requests the joined contests as ArrayList<ContestModel> after prepareParams and emits them once
 * as SUCCESS; collecting again repeats the whole request.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MyJoinContestFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<ArrayList<ContestModel>>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiGetMyJoinContest(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

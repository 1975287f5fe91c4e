/*
 * Each collection prepares params, sends them to the join-contest-room call and emits the
 * JoinContestRoomModel response once as SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.JoinContestRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun JoinContestRoomFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<JoinContestRoomModel>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiJoinContestRoom(params)
    // SUCCESS is the only state emitted; a thrown request error ends the flow with that exception.
    emit(ViewState(ApiStatus.SUCCESS, response))
}

/*
 * Per collection, runs prepareParams on the map, calls the players request with it and emits the
 * PlayersResponseModel response once with SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.PlayersResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PlayersFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<PlayersResponseModel>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiGetPlayers(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

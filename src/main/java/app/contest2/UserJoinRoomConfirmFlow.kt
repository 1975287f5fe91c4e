/*
 * Runs prepareParams on the map, sends it to apiUserJoinRoomConfirm and emits the reply once;
 * collecting again repeats the whole request.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun UserJoinRoomConfirmFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    repository.apiHelper.prepareParams(params)
    val response = repository.apiHelper.apiServices.apiUserJoinRoomConfirm(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

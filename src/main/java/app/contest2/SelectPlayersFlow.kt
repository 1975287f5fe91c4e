/*
 * As an ApiRepository extension, the flow uses its apiHelper directly to prepare params, call
 * apiSelectPlayers and emit one SUCCESS state.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun ApiRepository.selectPlayersFlow(params: HashMap<String, Any?>) = flow {
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiSelectPlayers(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

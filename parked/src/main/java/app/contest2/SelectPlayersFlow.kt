package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

/**
 * Each collection repeats the call, so a second collect resubmits the selection.
 */
fun SelectPlayersFlow(repository: ContestRepository, params: HashMap<String, Any>) = flow {
    repository.requestHeaders.addHeaders(params)
    val response = repository.requestHeaders.apiServices.apiSelectPlayers(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

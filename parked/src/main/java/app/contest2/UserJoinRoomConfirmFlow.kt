package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun UserJoinRoomConfirmFlow(repository: ContestRepository, params: HashMap<String, Any>) = flow {
    repository.requestHeaders.addHeaders(params)
    val response = repository.requestHeaders.apiServices.apiUserJoinRoomConfirm(params)
    // Errors are not caught here; the collector must handle thrown exceptions.
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import account.AccountRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun CreateFcmTokenFlow(repository: AccountRepository, params: HashMap<String, Any>) = flow {
    // Throws ClassCastException on collection when requestHeaders is not RequestHeaders; nothing
    // is emitted then.
    val requestHeaders = repository.requestHeaders as RequestHeaders
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiCreateFcmToken(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import account.AccountRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun GetProfileFlow(repository: AccountRepository, params: HashMap<String, Any>) = flow {
    // A non-RequestHeaders value makes this cast throw when the flow is collected, before any
    // request.
    val requestHeaders = repository.requestHeaders as RequestHeaders
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiGetProfile(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

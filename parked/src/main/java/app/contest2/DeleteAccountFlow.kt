package app.contest2

import account.AccountRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import kotlinx.coroutines.flow.flow

/**
 * Map values may be null here, and the whole map goes to apiDeleteAccount.
 */
fun DeleteAccountFlow(repository: AccountRepository, params: HashMap<String, Any?>) = flow {
    val requestHeaders = repository.requestHeaders as RequestHeaders
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiDeleteAccount(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import account.AccountRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun ReferralUsersDataFlow(repository: AccountRepository, params: HashMap<String, Any>) = flow {
    // Cast fails with ClassCastException at collection time unless requestHeaders is a
    // RequestHeaders.
    val requestHeaders = repository.requestHeaders as RequestHeaders
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiGetReferralUsersData(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import account.AccountRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun RewardsFlow(repository: AccountRepository, params: HashMap<String, Any>) = flow {
    val requestHeaders = repository.requestHeaders as RequestHeaders
    requestHeaders.addHeaders(params)
    val response = requestHeaders.apiServices.apiGetRewards(params)
    // Only SUCCESS is emitted; exceptions from the cast or the call reach the collector.
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

/*
 * Fetches withdrawal transactions through apiGetWithdrawalsTransaction once params has gone
 * through prepareParams, emitting the response as a single SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun WithdrawalsTransactionFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    repository.apiHelper.prepareParams(params)
    val response = repository.apiHelper.apiServices.apiGetWithdrawalsTransaction(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

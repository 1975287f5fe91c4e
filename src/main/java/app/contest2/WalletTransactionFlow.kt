/*
 * Fetches wallet transactions through apiGetWalletTransaction after prepareParams, emitting
 * exactly one SUCCESS ViewState per collection.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun WalletTransactionFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    repository.apiHelper.prepareParams(params)
    val response = repository.apiHelper.apiServices.apiGetWalletTransaction(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

/*
 * Each collection prepares params, then calls apiWithdrawWithTDS and emits its response wrapped in
 * a single SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun WithdrawWithTdsFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    repository.apiHelper.prepareParams(params)
    val response = repository.apiHelper.apiServices.apiWithdrawWithTDS(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

/*
 * Each collection hands the same params map to prepareParams, then to apiDeleteAccount, and emits
 * the response once as a SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun DeleteAccountFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    val apiHelper = repository.apiHelper
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiDeleteAccount(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

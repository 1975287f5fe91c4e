/*
 * Builds a cold flow that, on each collection, passes params through prepareParams, sends them to
 * apiCreateFcmToken and emits one SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun CreateFcmTokenFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    val apiHelper = repository.apiHelper
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiCreateFcmToken(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

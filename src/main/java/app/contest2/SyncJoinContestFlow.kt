/*
 * On collection, prepares params, awaits apiSyncJoinContestAfterReconnect and emits one ViewState
 * holding SUCCESS, the response and two nulls.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun SyncJoinContestFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    repository.apiHelper.prepareParams(params)
    val response = repository.apiHelper.apiServices.apiSyncJoinContestAfterReconnect(params)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

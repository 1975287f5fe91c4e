package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

fun RewardsFlow(repository: ApiRepository, params: HashMap<String, Any?>) = flow {
    val apiHelper = repository.apiHelper
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiGetRewards(params)
    // Only SUCCESS is emitted; exceptions from the call reach the collector.
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a single SUCCESS state. Any request exception propagates to the collector.
 */
fun ContestApiHolder.matchContestFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
  requestHeaders.addHeaders(params)
  val response = requestHeaders.apiServices.apiGetMatchContest(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

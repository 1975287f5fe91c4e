package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Nothing is sent until the flow is collected. Request errors reach the collector as exceptions.
 */
fun ContestApiHolder.ContestExitFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
  requestHeaders.addHeaders(params)
  val response = requestHeaders.apiServices.apiContestExitRoom(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

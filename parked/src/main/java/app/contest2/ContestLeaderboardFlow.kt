package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ContestApiHolder.contestLeaderboardFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
  // This runs before the request, which then receives the same params map.
  requestHeaders.addHeaders(params)
  val response = requestHeaders.apiServices.apiContestLeaderboard(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

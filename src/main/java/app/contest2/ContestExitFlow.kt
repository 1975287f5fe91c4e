/*
 * Calls the contest exit-room endpoint in a cold flow and emits a single SUCCESS ViewState with
 * the untyped response. Nothing runs until the flow is collected.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ContestExitFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<Any>>> = flow {
  repository.apiHelper.prepareParams(params)
  val response = repository.apiHelper.apiServices.apiContestExitRoom(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

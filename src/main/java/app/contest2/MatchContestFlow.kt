/*
 * Fetches the contests for a match in a cold flow. When collected, it emits a single SUCCESS
 * ViewState that wraps the list response.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MatchContestFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<ArrayList<ContestModel>>>> = flow {
  repository.apiHelper.prepareParams(params)
  // If this call fails, the exception goes to the collector and the emit below never runs.
  val response = repository.apiHelper.apiServices.apiGetMatchContest(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

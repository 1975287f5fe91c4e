/*
 * Loads a contest leaderboard through a cold flow. Collection prepares the parameters, calls the
 * endpoint and emits exactly one SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.LeaderboardModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ContestLeaderboardFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<LeaderboardModel>>> = flow {
  repository.apiHelper.prepareParams(params)
  val response = repository.apiHelper.apiServices.apiContestLeaderboard(params)
  // No loading state is emitted first, and the status is SUCCESS whenever this line is reached.
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

/*
 * Calls the contest download endpoint inside a cold flow that emits one SUCCESS ViewState when
 * collected. The ViewState's third and fourth fields stay null.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DownloadTeamsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ContestDownloadFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<DownloadTeamsModel>>> = flow {
    repository.apiHelper.prepareParams(params)
    // Errors from this call are not caught here, so they reach the collector instead of becoming
    // an error ViewState.
    val response = repository.apiHelper.apiServices.apiContestDownload(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

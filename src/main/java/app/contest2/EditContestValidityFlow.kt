/*
 * Extension on ApiRepository that, per collection, prepares params, asks whether the contest may
 * be edited and emits the untyped response once as SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApiRepository.getEditContestValidity(
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<Any>>> = flow {
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiIsValidToEditContest(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

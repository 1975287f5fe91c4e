/*
 * Extension on ApiRepository: each collection prepares params, requests the winning breakup typed
 * as CyneVioResponseModel and emits it once with SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CyneVioResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApiRepository.getWinningBreakup(
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<CyneVioResponseModel>>> = flow {
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiGetWinningBreakup(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

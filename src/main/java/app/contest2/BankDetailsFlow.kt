/*
 * On each collection, runs params through prepareParams, requests bank details with that same map
 * and emits one SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.BankDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun BankDetailsFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<BankDetailsModel>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiGetBankDetails(params)
    // Request errors are not caught here, so collectors get the exception rather than a failed
    // state.
    emit(ViewState(ApiStatus.SUCCESS, response))
}

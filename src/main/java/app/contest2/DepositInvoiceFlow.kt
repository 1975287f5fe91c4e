/*
 * Cold flow for the deposit invoice: the map goes through prepareParams first, then the same map
 * is sent, and the String-typed response is emitted once as SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DepositInvoiceFlow(
    api: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<String>>> = flow {
    api.apiHelper.prepareParams(params)
    val response = api.apiHelper.apiServices.apiDownloadDepositInvoice(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

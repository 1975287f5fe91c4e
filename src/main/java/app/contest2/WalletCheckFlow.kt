/*
 * Wallet check before joining a contest: prepareParams runs on the map, the same map is sent, and
 * the response is emitted once as SUCCESS.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun WalletCheckFlow(
    walletApi: ApiRepository,
    params: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<CheckWalletForContestJoinModel>>> = flow {
    // headers is only the apiHelper under another name; no headers are built here.
    val headers = walletApi.apiHelper
    headers.prepareParams(params)
    val response = headers.apiServices.apiCheckWalletForContestJoin(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

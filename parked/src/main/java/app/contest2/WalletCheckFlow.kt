package app.contest2

import app.data.ContestRepository
import app.network.ApiStatus
import app.network.RequestHeaders
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun walletCheckFlow(
    walletApi: ContestRepository,
    params: HashMap<String, String>
): Flow<ViewState<BaseResponse>> = flow {
    // This unchecked cast throws ClassCastException at collection time, before any request is
    // sent, for other header types.
    val headers = walletApi.requestHeaders as RequestHeaders
    headers.addHeaders(params)
    val response = headers.apiServices.apiCheckWalletForContestJoin(params)
    emit(ViewState(ApiStatus.SUCCESS, response))
}

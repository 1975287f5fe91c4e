package app.contest2

import app.network.ApiHelper
import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ContestRepository.referralCodeVerifyFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
    // If requestHeaders is not an ApiHelper, this cast throws when the flow is collected, not when
    // it is created.
    val apiHelper = requestHeaders as ApiHelper
    apiHelper.addHeaders(params)
    // Only SUCCESS is emitted, and call failures reach the collector.
    val response = apiHelper.apiServices.apiVerifyReferralCode(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

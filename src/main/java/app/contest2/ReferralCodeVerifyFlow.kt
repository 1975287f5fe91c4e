/*
 * Verifies a referral code with the server in a cold flow. When collected, it emits one SUCCESS
 * ViewState carrying the untyped response.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ReferralCodeVerifyFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<Any>>> = flow {
    // The helper is read once and reused for both the parameter step and the call.
    val apiHelper = repository.apiHelper
    apiHelper.prepareParams(params)
    val response = apiHelper.apiServices.apiVerifyReferralCode(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

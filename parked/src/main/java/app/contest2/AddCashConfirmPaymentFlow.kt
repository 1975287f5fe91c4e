package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every collection sends this request again. A failure throws instead of emitting a state.
 */
fun ApiRepository.addCashConfirmPaymentFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
    apiHelper.addHeaders(params)
    val response = apiHelper.apiServices.apiAddCashConfirmPayment(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

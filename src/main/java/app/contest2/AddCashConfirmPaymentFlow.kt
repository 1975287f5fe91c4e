/*
 * Wraps the add-cash confirm-payment call in a cold flow. When collected, it emits one SUCCESS
 * ViewState that holds the raw response.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AddCashConfirmPaymentFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<Any>>> = flow {
    repository.apiHelper.prepareParams(params)
    // An exception thrown by this call ends the flow before anything is emitted.
    val response = repository.apiHelper.apiServices.apiAddCashConfirmPayment(params)
    emit(
        ViewState(
            ApiStatus.SUCCESS, response, null, null
        )
    )
}

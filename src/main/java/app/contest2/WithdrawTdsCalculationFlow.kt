/*
 * Unlike the other request flows, this one is an extension on ApiRepository. It requests the
 * withdrawal TDS calculation and emits one SUCCESS ViewState when collected.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.WithdrawTDSModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApiRepository.withdrawTDSCalculationFlow(params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<WithdrawTDSModel>>> = flow {
  apiHelper.prepareParams(params)
  // An exception from this call reaches the collector with no ViewState emitted.
  val response = apiHelper.apiServices.apiCalculateWithdrawTDS(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

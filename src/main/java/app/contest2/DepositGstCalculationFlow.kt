/*
 * Asks the server for the GST calculation on a deposit inside a cold flow. Once collected, it
 * emits one SUCCESS ViewState with the result.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DepositGSTCalculationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DepositGstCalculationFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<DepositGSTCalculationModel>>> = flow {
  repository.apiHelper.prepareParams(params)
  // Any exception here propagates to the collector, and no ViewState is emitted in that case.
  val response = repository.apiHelper.apiServices.apiCalculateDepositGST(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

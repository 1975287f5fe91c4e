package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The request is made once per collection. Exceptions are not turned into states.
 */
fun ApiRepository.depositGstCalculationFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
  apiHelper.addHeaders(params)
  val response = apiHelper.apiServices.apiCalculateDepositGST(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

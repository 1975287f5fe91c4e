package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Collecting again repeats the request. Only SUCCESS is emitted, and failures throw to the
 * collector.
 */
fun ApiRepository.addCashToWalletFlow(params: HashMap<String?, Any?>): Flow<ViewState> = flow {
  apiHelper.addHeaders(params)
  val response = apiHelper.apiServices.apiAddCashToWallet(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

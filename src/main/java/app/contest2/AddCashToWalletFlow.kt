/*
 * Requests adding cash to the wallet inside a cold flow. On collection it prepares the parameters,
 * calls the endpoint and emits a single SUCCESS ViewState.
 */
package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.AddCashToWalletModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AddCashToWalletFlow(repository: ApiRepository, params: HashMap<String, Any?>): Flow<ViewState<BaseResponse<AddCashToWalletModel>>> = flow {
  // prepareParams is given the same map instance that is sent on the next line.
  repository.apiHelper.prepareParams(params)
  val response = repository.apiHelper.apiServices.apiAddCashToWallet(params)
  emit(
    ViewState(
      ApiStatus.SUCCESS, response, null, null
    )
  )
}

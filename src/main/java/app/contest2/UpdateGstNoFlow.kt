/*
 * Updates the user's GST number through a cold flow: collecting it prepares the request map, sends
 * it once and emits the reply as a success.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UpdateGstNoFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<Any>>> {
    return flow {
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<Any> = repository.apiHelper.apiServices.apiUpdateUserGSTNo(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

/*
 * Builds a cold flow that confirms a player selection: each collection prepares the request map,
 * calls the service once and emits the untyped reply as a success.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PlayerSelectionFlow(
    apiHolder: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<Any>>> {
    return flow {
        apiHolder.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<Any> =
            apiHolder.apiHelper.apiServices.apiConfirmPlayerSelection(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

/*
 * Signs the user out through a cold flow that emits one success state per collection.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserSignOutFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<Any>>> {
    return flow {
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<Any> = repository.apiHelper.apiServices.apiUserSignOut(requestMap)
        // No failure state is emitted here; a throw ends the flow.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

/*
 * Sends a support query through the repository's service as a cold flow, emitting the untyped
 * reply wrapped as a success state once per collection.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SupportQueryFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<Any>>> {
    return flow {
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<Any> = repository.apiHelper.apiServices.apiSendQueryForSupport(requestMap)
        // Call failures reach the collector unwrapped.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

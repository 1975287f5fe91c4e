package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SupportQueryFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    return flow {
        repository.apiHelper.addHeaders(requestMap)
        val data: BaseResponse = repository.apiHelper.apiServices.apiSendQueryForSupport(requestMap)
        // Emits exactly once; errors from the call propagate to the collector rather than becoming
        // a state.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

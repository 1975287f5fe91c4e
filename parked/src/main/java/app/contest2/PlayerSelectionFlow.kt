package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PlayerSelectionFlow(
    apiHolder: ContestApiHolder,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    // One SUCCESS emission per collection; an exception from the header step or the call ends the
    // flow with that error.
    return flow {
        apiHolder.requestHeaders.addHeaders(requestMap)
        val data: BaseResponse =
            apiHolder.requestHeaders.apiServices.apiConfirmPlayerSelection(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

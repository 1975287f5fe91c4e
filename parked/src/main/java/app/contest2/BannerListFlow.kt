package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun BannerListFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, String>
): Flow<ViewState<BaseResponse>> {
    return flow {
        // Must stay before the call: it works on the same map this request then sends.
        repository.apiHelper.addHeaders(requestMap)
        val data: BaseResponse = repository.apiHelper.apiServices.apiGetBannerList(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

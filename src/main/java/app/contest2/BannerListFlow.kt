/*
 * Turns the banner-list request into a cold flow: each collection prepares the map, makes one
 * service call and emits a success state.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.BannerListResponseModel
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ApiRepository.getBannerList(
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<BannerListResponseModel>>> {
    return flow {
        apiHelper.prepareParams(requestMap)
        val data: BaseResponse<BannerListResponseModel> = apiHelper.apiServices.apiGetBannerList(requestMap)
        // If the call throws, this emit is skipped and the error reaches the collector.
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

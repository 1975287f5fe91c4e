/*
 * Fetches social links as a cold flow: nothing is sent until the flow is collected, and each
 * collection repeats the request.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.SocialLinksModel
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SocialLinksFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<SocialLinksModel>>> {
    return flow {
        // The same map then goes to the service, so any changes prepareParams makes to it are
        // sent.
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<SocialLinksModel> = repository.apiHelper.apiServices.apiGetSocialLinks(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

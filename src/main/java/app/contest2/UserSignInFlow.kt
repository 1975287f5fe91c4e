/*
 * Signs a user in as a cold flow, emitting the user-model reply as a success state; the request
 * runs only when the flow is collected.
 */
package app.contest2

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserModel
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun UserSignInFlow(
    repository: ApiRepository,
    requestMap: HashMap<String, Any?>
): Flow<ViewState<BaseResponse<UserModel>>> {
    return flow {
        // Runs before the call so that the request sees any edits it makes to the map.
        repository.apiHelper.prepareParams(requestMap)
        val data: BaseResponse<UserModel> = repository.apiHelper.apiServices.apiUserSignIn(requestMap)
        emit(ViewState(ApiStatus.SUCCESS, data, null, null))
    }
}

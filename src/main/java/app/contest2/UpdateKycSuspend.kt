package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.DocumentsModel
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Cold flow: the request runs on each collection and only success is emitted. Errors reach the
 * collector.
 */
suspend fun ApiRepository.updateKycFlow(
    params: HashMap<String, RequestBody>,
    flowGame: ArrayList<MultipartBody.Part>
) =
    flow<ViewState<BaseResponse<DocumentsModel>>> {
        apiHelper.prepareMultipartParams(params)
        val response = apiHelper.apiServices.apiUpdateKYC(params, flowGame)
        emit(ViewState(ApiStatus.SUCCESS, response, null, null))
    }

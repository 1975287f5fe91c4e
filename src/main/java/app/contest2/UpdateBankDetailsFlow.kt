package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun UpdateBankDetailsFlow(repository: ApiRepository, params: HashMap<String, RequestBody>, documents: ArrayList<MultipartBody.Part>) = flow {
    // Uses prepareMultipartParams instead of prepareParams; documents go as separate multipart parts
    // alongside params.
    repository.apiHelper.prepareMultipartParams(params)
    val response = repository.apiHelper.apiServices.apiUpdateBankDetails(params, documents)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

package app.contest2

import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

fun UpdateBankDetailsFlow(repository: ApiRepository, params: HashMap<String, Any>, documents: ArrayList<MultipartBody.Part>) = flow {
    // Uses addEncodedHeaders instead of addHeaders; documents go as separate multipart parts
    // alongside params.
    repository.apiHelper.addEncodedHeaders(params)
    val response = repository.apiHelper.apiServices.apiUpdateBankDetails(params, documents)
    emit(ViewState(ApiStatus.SUCCESS, response, null, null))
}

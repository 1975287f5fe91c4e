package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contest2.ApiRepository
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ResultViewModel(
    val remoteSource: ApiRepository,
) : ViewModel() {

    /**
     * Every state starts as INITIATE with an empty BaseResponse, and its loader sets it to LOADING
     * before the request starts.
     */
    val itemsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
    val detailState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
    val photosState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
    val commentsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
    val reviewsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
    val summaryState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))

    /**
     * Each call launches a new task without cancelling earlier ones, so repeated calls can run
     * requests concurrently for the same state.
     */
    fun loadSummary(params: HashMap<String, Any>) {
        // LOADING is published synchronously, before the task is launched.
        summaryState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch { LoadSummaryTask(this@ResultViewModel, params)() }
    }

    fun loadReviews(params: HashMap<String, Any>) {
        reviewsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launch { LoadReviewsTask(this@ResultViewModel, params)() }
    }

    fun loadItems(params: HashMap<String, Any>) {
        itemsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launch { LoadItemsTask(this@ResultViewModel, params)() }
    }

    fun loadPhotos(params: HashMap<String, Any>) {
        photosState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launch { LoadPhotosTask(this@ResultViewModel, params)() }
    }
}

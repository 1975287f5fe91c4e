/*
 * Holds one MutableStateFlow per request and exposes load methods that set the matching flow to
 * LOADING before handing the work to viewModelScope. The work is started through three call
 * shapes: a suspend function inside launch, extension functions on the scope, and launcher objects
 * with an invoke operator. Several public methods are aliases that share one state flow, so their
 * callers watch the same value.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contest2.ApiRepository
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.ApplyPromoCodeModel
import com.bridadex.bridadex.models.BannerListResponseModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckVersionUpdateModel
import com.bridadex.bridadex.models.SocialLinksModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ResultViewModel(
    val remoteSource: ApiRepository,
) : ViewModel() {

    /**
     * A second name for remoteSource; both return the same ApiRepository instance.
     */
    val repository get() = remoteSource

    /**
     * Each state starts as INITIATE with an empty response and an empty message, while the LOADING
     * values set below carry null data and a null message.
     */
    val itemsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<BannerListResponseModel>(), "", null))
    val detailState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<Any>(), "", null))
    val photosState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<SocialLinksModel>(), "", null))
    val commentsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<Any>(), "", null))
    val reviewsState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<CheckVersionUpdateModel>(), "", null))
    val summaryState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<Any>(), "", null))
    val couponState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse<ApplyPromoCodeModel>(), "", null))

    /** The wallet reads the restricted-state answer under this name. */
    val stateCheckState get() = summaryState

    /**
     * LOADING is set synchronously before the launch, so observers see it at once; the coroutine
     * is cancelled when viewModelScope is cleared.
     */
    fun loadSummary(params: HashMap<String, Any?>) {
        summaryState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launch { launchUpdateScopeJob(params) }
    }

    /**
     * Does the same work as loadSummary; callers read its result through stateCheckState, which is
     * summaryState itself.
     */
    fun checkState(params: HashMap<String, Any?>) = loadSummary(params)

    fun loadReviews(params: HashMap<String, Any?>) {
        reviewsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchPlayersLoad(this, params)
    }

    /**
     * This method and checkVersionUpdate both share reviewsState with loadReviews; each call
     * starts its own load and nothing cancels an earlier one.
     */
    fun checkAppVersion(params: HashMap<String, Any?>) = loadReviews(params)

    fun checkVersionUpdate(params: HashMap<String, Any?>) = loadReviews(params)

    fun loadItems(params: HashMap<String, Any?>) {
        itemsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchPlayersObserve(this, params)
    }

    /**
     * A new LaunchUserFlow is built on each call and applied to viewModelScope through its invoke
     * operator.
     */
    fun loadPhotos(params: HashMap<String, Any?>) {
        photosState.value = ViewState(ApiStatus.LOADING, null, null, null)
        LaunchUserFlow(this, params)(viewModelScope)
    }

    /** utilities/contact into commentsState. */
    fun loadComments(params: HashMap<String, Any?>) {
        commentsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // invoke is a member extension on CoroutineScope, so it can only be called inside
        // with(launcher); it starts UserEventCollector without waiting for it.
        with(FetchLauncherA(this, params)) { viewModelScope.invoke() }
    }

    fun applyCoupon(params: HashMap<String, Any?>) {
        couponState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Same with pattern: ContestLaunchAction's invoke is applied to viewModelScope as the
        // receiver.
        with(ContestLaunchAction(this, params)) { viewModelScope.invoke() }
    }
}

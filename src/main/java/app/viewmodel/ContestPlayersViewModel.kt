/*
 * Keeps one MutableStateFlow of ViewState for each kind of response a screen can observe; each
 * starts at INITIATE with an empty BaseResponse, an empty message and no error. Each request
 * method passes its parameter map to a launcher, task, collector or job helper running in
 * viewModelScope, and the note above each method names the state it targets. loadPlayers and
 * uploadImage set LOADING themselves before starting, and isLoading follows loadPlayersState only.
 * Aliases let screens read several states under other names, and message and eventFlow carry
 * LiveData signals. getContestList returns a cached paged flow instead of a state.
 */
package app.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiStatus
import app.network.ViewState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.contest2.ApiRepository
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CheckWalletForContestJoinModel
import com.bridadex.bridadex.models.DocumentsModel
import com.bridadex.bridadex.models.NotificationResponseModel
import com.bridadex.bridadex.models.ReferralUsersDataModel
import com.bridadex.bridadex.models.RewardsResponseModel
import com.bridadex.bridadex.models.SignupBonusModel
import com.bridadex.bridadex.models.UserModel
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Top-level helpers in this package take the view model as a parameter and reach the backend
 * through its public repository, so that member must stay visible to them.
 */
class ContestPlayersViewModel(
    val repository: ApiRepository
) : ViewModel() {

    /**
     * remoteSource is a getter that returns the same repository instance, not a second client.
     */
    val remoteSource get() = repository

    /**
     * The same initial pattern repeats for every state below. Only the response type differs
     * between them. SecondarySuccessCollector and CatchErrorCollector pick them by index.
     */
    val dialogState: MutableStateFlow<ViewState<BaseResponse<CheckWalletForContestJoinModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * This is the target of updateDeviceToken, and screens also read it as deviceTokenState.
     */
    val resultState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val statusState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * loadPlayers, and getProfile through it, writes LOADING here. isLoading maps this flow, and
     * profileState and userDetailsState both return it.
     */
    val loadPlayersState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val confirmState: MutableStateFlow<ViewState<BaseResponse<ReferralUsersDataModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val notificationContestPlayersState: MutableStateFlow<ViewState<BaseResponse<NotificationResponseModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val rewardsState: MutableStateFlow<ViewState<BaseResponse<RewardsResponseModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val signupBonusState: MutableStateFlow<ViewState<BaseResponse<SignupBonusModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val resendOtpState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val callOtpState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val selectedPlayersState: MutableStateFlow<ViewState<BaseResponse<DocumentsModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * updateProfile targets this state, while the profile photo upload uses filterState instead.
     */
    val updateProfileState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * uploadImage sets this to LOADING before its task starts. Because isLoading reads only
     * loadPlayersState, it does not reflect uploads.
     */
    val filterState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val gstState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * Screens also read this as contestState, so a contest screen and the referral code request
     * observe the same value.
     */
    val referralState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val playersState: MutableStateFlow<ViewState<BaseResponse<Any>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val resetPasswordState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * Screens also observe this as verifyOtpFlow.
     */
    val verifyOtpState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * This is also exposed as benchState, and loginOtp targets it.
     */
    val loginState: MutableStateFlow<ViewState<BaseResponse<UserModel>>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /** The screens read these states under these names too. */
    val deviceTokenState get() = resultState
    /**
     * Each alias is a getter that returns the same MutableStateFlow, so a write under either name
     * reaches the observers of both. Giving an alias its own flow would split them.
     */
    val verifyOtpFlow get() = verifyOtpState
    /**
     * Example: after loadPlayers, profileState.value and userDetailsState.value both read LOADING,
     * since both resolve to loadPlayersState.
     */
    val profileState get() = loadPlayersState
    val userDetailsState get() = loadPlayersState
    val benchState get() = loginState
    val contestState get() = referralState

    /** A message to show and a screen to open, which the login screen observes. */
    val message = MutableLiveData<String?>()
    /**
     * Both start with no value, so observers are not called until something is posted, and the
     * type allows a null Intent to be posted.
     */
    val eventFlow = MutableLiveData<Intent?>()

    /** True while the profile request runs. */
    val isLoading = loadPlayersState.map { it.status == ApiStatus.LOADING }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Returns once launchPageLoader has been called on viewModelScope, so callers observe the
     * outcome instead of receiving it.
     */
    fun loadPlayers(params: HashMap<String, Any?>) {
        // LOADING with null data, message and error replaces any earlier result before the launch.
        // This makes isLoading true at once and keeps a stale success from showing while the new
        // request runs.
        loadPlayersState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchPageLoader(this, params)
    }

    /**
     * getProfile has no logic of its own and forwards to loadPlayers, so both names share
     * loadPlayersState and isLoading.
     */
    fun getProfile(params: HashMap<String, Any?>) = loadPlayers(params)

    /** users/updateFcmToken into resultState. */
    suspend fun updateDeviceToken(params: HashMap<String, Any?>) = RepositoryUpdateLauncher(this, params).invoke(viewModelScope)

    /** signin/verifyOtpForSignin into verifyOtpState. */
    fun verifyOtpRequest(params: HashMap<String, Any?>) = with(RoomReloadLauncher(this, params)) { viewModelScope.invoke() }

    /** signup/verifyPhoneNumber into resetPasswordState. */
    fun resetPasswordRequest(params: HashMap<String, Any?>) = viewModelScope.launchRecordsLoader(this, params)

    /** signin/resendOtp into resendOtpState. */
    fun resendOtpRequest(params: HashMap<String, Any?>) = LaunchObserveCoroutine(this, params)(viewModelScope)

    /** signup/resendVerification into callOtpState. */
    fun requestCallOtpRequest(params: HashMap<String, Any?>) = with(FetchLauncherC(this, params)) { viewModelScope.invoke() }

    /** The contests of a match, page by page (ContestV2/getMatchContest). */
    fun getContestList(params: HashMap<String, Any?>) =
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = PagingSourceProvider(this, params, 0))
            .flow.cachedIn(viewModelScope)

    /** ContestV2/validateWalletForContestJoin into dialogState. */
    suspend fun fetchContestDetails(params: HashMap<String, Any?>) = RepositoryLoadLauncher(this, params).invoke(viewModelScope)

    /** users/updateUserGSTno into gstState. */
    suspend fun updateGstNumber(params: HashMap<String, Any?>) = RepositorySyncLauncher(this, params).invoke(viewModelScope)

    /** users/getDailyRewards into rewardsState. */
    suspend fun fetchRewards(params: HashMap<String, Any?>) = launchFetchDataJob(params)

    /** notifications into notificationContestPlayersState. */
    fun loadNotifications(params: HashMap<String, Any?>) = LaunchJoinSyncCoroutine(this, params)(viewModelScope)

    /** users/updateUserInfo into updateProfileState. */
    fun updateProfile(params: HashMap<String, Any?>) = with(SessionLaunchTask(this, params)) { viewModelScope.run() }

    /** upload/image (the profile photo) into filterState. */
    fun uploadImage(params: HashMap<String, RequestBody>, files: ArrayList<MultipartBody.Part>) {
        // This is set synchronously before the upload task is created, so observers see LOADING
        // with no data instead of the previous upload result.
        filterState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Inside with, run() resolves to the task's own run for a CoroutineScope receiver, not the
        // standard library run, which needs a block. params carries the RequestBody parts and
        // files carries the MultipartBody parts.
        with(SessionSaveLaunchTask(this, params, files)) { viewModelScope.run() }
    }

    /** users/getSignupBonus into signupBonusState. */
    suspend fun getSignupBonus(params: HashMap<String, Any?>) = fetchContestFlowJob(params)

    /** users/getRefferalUsers into confirmState. */
    fun getReferralUsers(params: HashMap<String, Any?>) = with(RoomLoadLauncher(this, params)) { viewModelScope.invoke() }

    /** signin into loginState. */
    suspend fun loginOtp(params: HashMap<String, Any?>) = ContestRoomLauncher2(this, params)

    /** signin/verifyReferralCode into referralState. */
    suspend fun applyReferralCode(params: HashMap<String, Any?>) = launchFetchRecordsJob(params)
}

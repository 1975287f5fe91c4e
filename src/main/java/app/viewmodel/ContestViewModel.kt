package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.contest2.ApiRepository
import app.contest2.GetMatchesFlow
import app.contest2.getEditContestValidity
import app.contest2.SocketManager
import com.bridadex.bridadex.R
import app.network.ApiStatus
import app.network.ViewState
import app.utils.AppPreferences
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.CyneVioResponseModel
import com.bridadex.bridadex.models.DownloadTeamsModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.PlayersResponseModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.bridadex.bridadex.models.SyncJoinContestAfterReconnectModel
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

/**
 * Holds the contest screen state. Every ViewState flow starts as INITIATE with an empty
 * BaseResponse, so collectors always get a value before any load finishes.
 */
class ContestViewModel internal constructor(
    val repository: ApiRepository,
    socketManager: SocketManager,
    private val session: AppPreferences
) : ViewModel() {

    internal val sessionHelper get() = session
    val remoteSource get() = repository

    /**
     * The socket event flows are read once here. The socketManager itself is not kept as a
     * property.
     */
    val playerJoinedEvents = socketManager.playerJoinedEvents
    private val timerEvents = socketManager.timerEvents
    val roomStatusEvents = socketManager.roomStatusEvents
    val winnerEvents = socketManager.winnerEvents
    val chatEvents = socketManager.chatEvents
    val errorEvents = socketManager.errorEvents

    /** A message the joined contests screen shows once; nothing sends one since that screen loads by pages. */
    val uiEffect = MutableSharedFlow<ViewState<Nothing>>(extraBufferCapacity = 1)

    /***
     * Public Timer Flow For Countdown
     *
     * */
    private val _timerState = MutableStateFlow("00:00") // e.g., "02:35"
    /**
     * This exposes the MutableStateFlow itself, so callers can write to it as well as read it.
     */
    val timerFlow = _timerState

    /**
     * Initializers run in declaration order, so the flows declared below are still unassigned
     * while this block runs. Any launched block that starts at once on the main thread must
     * suspend before touching them. The launches run concurrently and have no fixed order.
     */
    init {
        viewModelScope.launch { UpdateCollector(this@ContestViewModel).run() }
        viewModelScope.launch { ContestUpdatesCollector(this@ContestViewModel)() }
        viewModelScope.launch { TurnCollector(this@ContestViewModel).invoke(Unit) }
        viewModelScope.launch {
            timerEvents.collect {
                if (it.contestGUID == selectedGuid) {
                    val seconds = it.remainingTime ?: 0
                    _timerState.value = String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
                    // The participant strip shows joinRoomState's list: the seconds go to the member on turn.
                    val room = joinRoomState.value.data
                    val users = room?.result?.userData?.map { user -> if (user.isTurn == true) user.copy(remainingTime = seconds) else user }
                    if (room != null && users != null) joinRoomState.value = ViewState(ApiStatus.SUCCESS, room.copy(result = room.result?.copy(userData = ArrayList(users))))
                }
            }
        }
    }

    /***
     * Public PagingData Flow For Paginiation Data Ex: Participants
     *
     * */
    private val _pagingDataState: MutableStateFlow<PagingData<ContestModel>> =
        MutableStateFlow(PagingData.empty())
    /**
     * This is the mutable flow itself, not a read-only view.
     */
    val pagingDataFlow = _pagingDataState
    val pagingDataState get() = _pagingDataState

    /***
     * Public Room data state e.g Load Remaining Spot
     *
     * */
    var roomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<SelectedPlayerModel>(),
            message = "",
            throwable = null
        )
    )

    /***
     *Create Room Join Room Leave Room State
     *
     * */
    var createRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<CyneVioResponseModel>(),
            message = "",
            throwable = null
        )
    )

    /**
     * buildParticipantInfo reads this flow's current value. Because it is a var, replacing the
     * flow leaves earlier collectors on the old instance.
     */
    var joinRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<JoinContestRoomModel>(),
            message = "",
            throwable = null
        )
    )

    var leaveRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<LeaderboardModel>(),
            message = "",
            throwable = null
        )
    )

    /**
     * countPlayersByGuid reads playersResponseState, not this flow.
     */
    var playersState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<DownloadTeamsModel>(),
            message = "",
            throwable = null
        )
    )

    /***
     * Public Data For  CoroutineFlow
     *
     *
     * */
    val playersResponseState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<PlayersResponseModel>(),
            message = "",
            throwable = null
        )
    )

    /***
     *Competition State
     *
     * */
    var contestState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<Any>(),
            message = "",
            throwable = null
        )
    )

    var withdrawState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<JoinContestRoomModel>(),
            message = "",
            throwable = null
        )
    )

    var updateState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<UserJoinRoomConfirmModel>(),
            message = "",
            throwable = null
        )
    )

    var chatState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<SyncJoinContestAfterReconnectModel>(),
            message = "",
            throwable = null
        )
    )

    var resultState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<Any>(),
            message = "",
            throwable = null
        )
    )

    var selectedGuid: String? = null

    /** The waiting room's contest room, from joinContestRoom: the room the draft room goes on with. */
    var contestRoomState
        get() = joinRoomState
        set(value) { joinRoomState = value }

    /** A whole list of joined contests for that screen's adapter; the screen now loads them by pages. */
    val singleMatchState = MutableStateFlow(ViewState<ArrayList<ContestModel>>(ApiStatus.INITIATE, null, "", null))

    /** The waiting room reads the join answer and the exit answer under these names. */
    val joinContestRoomFlow get() = joinRoomState
    val gameStateFlow get() = resultState

    /** ContestV2/isValidEdit for the tapped joined contest; the answer goes to withdrawState. */
    suspend fun withdrawContest(params: HashMap<String, Any?>) {
        repository.getEditContestValidity(params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambdaB(this@ContestViewModel, null, 6).invoke(this, it, null) }
            .collect(PrimarySuccessCollector(this, 6))
    }

    /** contest/downloadTeams into playersState. */
    suspend fun getContestPoints(params: HashMap<String, Any?>) =
        ViewModelStartLauncher(this, params).invoke(viewModelScope)

    /** The winning breakup into createRoomState. */
    fun getContestDetails(params: HashMap<String, Any?>) = viewModelScope.launchSelectionLoad(this, params)

    /** joinContestRoom into contestRoomState; the participants are coloured by contest type. */
    suspend fun fetchContestRoom(params: HashMap<String, Any?>, contestType: String?) =
        KeyedFetchCollector(this, params, contestType)()

    /** sports/getPlayers into playersResponseState. */
    suspend fun loadPlayers(params: HashMap<String, Any?>) = launchSelectionSyncJob(params)

    /** ContestV2/selectPlayers into roomState. */
    suspend fun addPlayer(params: HashMap<String, Any?>) = launchContestData(params)

    /** ContestV2/synchronizeAfterReconnect into chatState. */
    fun loadSubstitutes(params: HashMap<String, Any?>) = with(StoreLaunchTask(this, params)) { viewModelScope.run() }

    /** ContestV2/userJoinRoomConfirm into updateState. */
    fun loadBench(params: HashMap<String, Any?>) = with(OwnerLaunchTask(this, params)) { viewModelScope.run() }

    /** The room's participants into joinRoomState, coloured by contest type, card "1" on turn. */
    suspend fun loadRoomData(userData: ArrayList<ContestModel.UserDataModel>?, contestType: String?, noOfPlayers: Int?) =
        JoinContestRoomCoroutine(this, userData ?: ArrayList(), contestType.orEmpty(), noOfPlayers)

    /** Resets the turns of joinRoomState's participants, card "1" on turn. */
    suspend fun loadContestData(noOfPlayers: Int?) = ScratchCardTurnUpdater(this, noOfPlayers).invoke()

    /** Applies each confirm-join-room event to updateState. */
    suspend fun collectRoomUpdates(): Unit = playerJoinedEvents.collectLatest { JoinRoomConfirmHandler(this)(it) }

    /** ContestV2/contestExitRoom into resultState. */
    suspend fun loadList2(params: HashMap<String, Any?>) = RoomLoadLauncher2(this, params)

    fun loadSelectedPlayers(contestModel: ContestModel) {
        viewModelScope.launch { loadSelectedPlayers(this@ContestViewModel, contestModel) }
    }

    fun updateContestUserData() = ContestUserDataUpdater(this)()

    suspend fun collectContestState() = CollectContestState(this)()

    fun buildParticipantInfo(guid: String?) = buildParticipantInfo(this, guid)

    fun colorParticipants(participants: List<ContestModel.UserDataModel?>?, type: String?) =
        colorParticipants(this, participants, type)

    // Helper functions
    companion object {
        /**
         * Looks up the display name and color of a joined participant by GUID.
         */
        fun buildParticipantInfo(
            viewModel: ContestViewModel,
            guid: String?
        ): Pair<String?, Int?> {
            // result must be a JoinContestRoomModel or null. Any other type throws
            // ClassCastException.
            val joinedUsers =
                (viewModel.joinRoomState.value.data?.result as JoinContestRoomModel?)?.userData

            // Only the first match is used. A null guid matches users whose userGUID is null.
            val user = joinedUsers?.firstOrNull { it?.userGUID == guid }

            // An empty fullName falls back to username. A whitespace-only fullName is kept as is.
            val name = user?.fullName?.takeIf { it.isNotEmpty() } ?: user?.username
            val color = user?.participantColor
            return Pair(name, color)
        }

        /**
         * Counts how many players in the participant list match a specific GUID.
         */
        fun countPlayersByGuid(
            viewModel: ContestViewModel,
            guid: String?
        ): Int {
            // result must be a PlayersResponseModel or null. The count is 0 when there is no
            // response or no records.
            val playersResponse =
                viewModel.playersResponseState.value.data?.result as PlayersResponseModel?
            return playersResponse?.records?.count { player -> player.userGUID == guid } ?: 0
        }

        /**
         * Handles everything related to participant color decisions:
         * - your own color
         * - opponent colors in a 2-player or 3-player room
         */
        fun colorParticipants(
            viewModel: ContestViewModel,
            participants: List<ContestModel.UserDataModel?>?,
            type: String?
        ) {
            // If anything below throws, every participant is reset to orange, self included.
            val session = viewModel.session
            try {
                // 1. Assign self = GREEN
                val you = participants?.firstOrNull { it?.userGUID == session.getUserGuId() }
                // Opponents keep list order. Null entries stay in the list and take a colour slot.
                val opponents = participants?.filter { it?.userGUID != session.getUserGuId() }
                you?.participantColor = R.color.colorGreen
                // The type is matched case-insensitively under Locale.ROOT, so "twoparticipant"
                // matches. A null or unknown type takes the else branch, which overwrites self's
                // green with orange.
                when (type?.lowercase(Locale.ROOT)) {
                    "ThreeParticipant".lowercase(Locale.ROOT) -> {
                        // A third or later opponent keeps whatever colour it already had.
                        opponents?.getOrNull(0)?.participantColor = R.color.colorRed
                        opponents?.getOrNull(1)?.participantColor =
                            R.color.colorOrangeDark
                    }

                    "TwoParticipant".lowercase(Locale.ROOT) -> {
                        opponents?.getOrNull(0)?.participantColor = R.color.colorRed
                    }

                    else -> participants?.forEach { it?.participantColor = R.color.colorOrangeDark }
                }

            } catch (e: Exception) {
                participants?.forEach { it?.participantColor = R.color.colorOrangeDark }
            }
        }
    }

    /***
     * Launches the selection of a player
     *
     * ***/
    fun selectPlayer(selectedPlayerModel: SelectedPlayerModel, isMe: Boolean) {
        // Every call launches a new coroutine, and repeated calls are not merged. They are
        // cancelled when the ViewModel is cleared.
        // One at a time: each starts from the list the previous one left.
        viewModelScope.launch { applyLock.withLock { applyPlayersResponseJob(selectedPlayerModel, isMe) } }
    }

    private val applyLock = Mutex()
}

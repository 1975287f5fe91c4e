package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.contest2.ContestApiHolder
import app.contest2.ContestRoomLoadLambda
import app.contest2.ContestStartLambda
import app.contest2.ParticipantsLoadLambda
import app.contest2.SelectPlayerLambda
import app.contest2.SocketManager
import app.contest2.WinnerLambda
import app.lifecycle.ColorRes
import app.network.ApiStatus
import app.network.ViewState
import app.utils.AppPreferences
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.models.PlayersResponseModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds the contest screen state. Every ViewState flow starts as INITIATE with an empty
 * BaseResponse, so collectors always get a value before any load finishes.
 */
class ContestViewModel(
    val repository: ContestApiHolder,
    socketManager: SocketManager,
    private val session: AppPreferences
) : ViewModel() {

    /**
     * The socket event flows are read once here. The socketManager itself is not kept as a
     * property.
     */
    private val _playerJoinedEvents = socketManager.playerJoinedEvents
    private val _timerEvents = socketManager.timerEvents
    private val _roomStatusEvents = socketManager.roomStatusEvents
    private val _winnerEvents = socketManager.winnerEvents
    private val _chatEvents = socketManager.chatEvents
    private val _errorEvents = socketManager.errorEvents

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
     * suspend before touching them. The four launches run concurrently and have no fixed order.
     */
    init {
        viewModelScope.launch(
            block = ContestRoomLoadLambda(this)
        )
        viewModelScope.launch(
            block = ParticipantsLoadLambda(this)
        )
        viewModelScope.launch(
            block = ContestStartLambda(this)
        )
        viewModelScope.launch(
            block = WinnerLambda(this)
        )
    }

    /***
     * Public PagingData Flow For Paginiation Data Ex: Participants
     *
     * */
    private val _pagingDataState: MutableStateFlow<PagingData<Any>> =
        MutableStateFlow(PagingData.empty())
    /**
     * This is the mutable flow itself, not a read-only view.
     */
    val pagingDataFlow = _pagingDataState

    /***
     * Public Room data state e.g Load Remaining Spot
     *
     * */
    var roomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    /***
     *Create Room Join Room Leave Room State
     *
     * */
    var createRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    /**
     * buildParticipantInfo reads this flow's current value. Because it is a var, replacing the
     * flow leaves earlier collectors on the old instance.
     */
    var joinRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var leaveRoomState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    /**
     * countPlayersByGuid reads playersResponseState, not this flow.
     */
    var playersState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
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
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    /***
     *Competition State
     *
     * */
    var contestState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var withdrawState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var updateState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var chatState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var resultState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    var selectedGuid: String? = null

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
            participants: ArrayList<ContestModel.UserDataModel?>?,
            type: String?
        ) {
            // If anything below throws, every participant is reset to orange, self included.
            val session = viewModel.session
            try {
                // 1. Assign self = GREEN
                val you = participants?.firstOrNull { it?.userGUID == session.userGuId }
                // Opponents keep list order. Null entries stay in the list and take a colour slot.
                val opponents = participants?.filter { it?.userGUID != session.userGuId }
                you?.participantColor = ColorRes.colorGreen
                // The type is matched case-insensitively under Locale.ROOT, so "twoparticipant"
                // matches. A null or unknown type takes the else branch, which overwrites self's
                // green with orange.
                when (type?.lowercase(Locale.ROOT)) {
                    "ThreeParticipant".lowercase(Locale.ROOT) -> {
                        // A third or later opponent keeps whatever colour it already had.
                        opponents?.getOrNull(0)?.participantColor = ColorRes.colorRed
                        opponents?.getOrNull(1)?.participantColor =
                            ColorRes.colorOrangeDark
                    }

                    "TwoParticipant".lowercase(Locale.ROOT) -> {
                        opponents?.getOrNull(0)?.participantColor = ColorRes.colorRed
                    }

                    else -> participants?.forEach { it?.participantColor = ColorRes.colorOrangeDark }
                }

            } catch (e: Exception) {
                participants?.forEach { it?.participantColor = ColorRes.colorOrangeDark }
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
        viewModelScope.launch(
            block = SelectPlayerLambda(
                selectedPlayerModel,
                this,
                isMe
            )
        )
    }
}

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiStatus
import app.network.ViewState
import app.repository.ContestRepository
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.CaptainViceCaptainModel
import com.bridadex.bridadex.models.CaptainViceCaptainResponseModel
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.ContestResponseModel
import com.bridadex.bridadex.models.DisplaySettingModel
import com.bridadex.bridadex.models.DisplaySettingResponseModel
import com.bridadex.bridadex.models.LineupModel
import com.bridadex.bridadex.models.LineupResponseModel
import com.bridadex.bridadex.models.MultiContestLineUpResponseModel
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.models.PlayerSelectionModel
import com.bridadex.bridadex.models.PlayerSelectionResponseModel
import com.bridadex.bridadex.models.PlayerSkillModel
import com.bridadex.bridadex.models.PlayerSkillResponseModel
import com.bridadex.bridadex.models.PlayerTeamResponseModel
import com.bridadex.bridadex.models.PlayersResponseModel
import com.bridadex.bridadex.models.PrimaryLineupModel
import com.bridadex.bridadex.models.ViceCaptainModel
import com.bridadex.bridadex.models.ViceCaptainResponseModel
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One state flow per request on the contest players screen. Each flow starts at INITIATE with an
 * empty BaseResponse and an empty message. A screen that collects before any call therefore gets a
 * non-null response object.
 */
class ContestPlayersViewModel(
    val repository: ContestRepository
) : ViewModel() {

    /**
     * The same initial pattern repeats for every state below. Only the response type parameters
     * differ between them.
     */
    val contestState: MutableStateFlow<ViewState<BaseResponse<ContestModel?, ContestResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val playersState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerSkillModel>?, ArrayList<PlayerSkillResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val selectionState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerSelectionModel>?, ArrayList<PlayerSelectionResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val rosterState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerSkillModel>?, ArrayList<PlayerSkillResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val lineupState: MutableStateFlow<ViewState<BaseResponse<ArrayList<LineupModel>?, ArrayList<LineupResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val captainState: MutableStateFlow<ViewState<BaseResponse<ArrayList<CaptainViceCaptainModel>?, ArrayList<CaptainViceCaptainResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val benchState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerSkillModel>?, ArrayList<PlayerSkillResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val loadPlayersState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerModel>?, ArrayList<PlayersResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val viceState: MutableStateFlow<ViewState<BaseResponse<ArrayList<ViceCaptainModel>?, ArrayList<ViceCaptainResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * Unlike lineupState, the second type here is a single LineupResponseModel rather than a list
     * of them.
     */
    val filterState: MutableStateFlow<ViewState<BaseResponse<ArrayList<LineupModel>?, LineupResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val selectedPlayersState: MutableStateFlow<ViewState<BaseResponse<ArrayList<PlayerModel>?, ArrayList<PlayersResponseModel>?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val sortState: MutableStateFlow<ViewState<BaseResponse<DisplaySettingModel?, DisplaySettingResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * pageState and dialogState carry plain strings on both sides of the response.
     */
    val pageState: MutableStateFlow<ViewState<BaseResponse<String?, String?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * The second type is a PrimaryLineupModel, not a list, so it holds one value per load.
     */
    val loadSelectionState: MutableStateFlow<ViewState<BaseResponse<ArrayList<LineupModel>?, PrimaryLineupModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val confirmState: MutableStateFlow<ViewState<BaseResponse<LineupModel?, PlayerTeamResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val submitState: MutableStateFlow<ViewState<BaseResponse<String?, PlayerSkillResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val resultState: MutableStateFlow<ViewState<BaseResponse<ArrayList<CaptainViceCaptainModel>?, PlayerModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val errorState: MutableStateFlow<ViewState<BaseResponse<ArrayList<CaptainViceCaptainModel>?, PlayersResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val statusState: MutableStateFlow<ViewState<BaseResponse<ArrayList<LineupModel>?, MultiContestLineUpResponseModel?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    val dialogState: MutableStateFlow<ViewState<BaseResponse<String?, String?>?>> =
        MutableStateFlow(
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        )

    /**
     * LOADING is set before the launch, and the launch returns at once. The map is passed by
     * reference, so changes the caller makes afterwards may reach the request.
     */
    fun loadPlayers(params: HashMap<String, Any>) {
        // LOADING carries a null response and message, so collectors must not read data from this
        // state.
        loadPlayersState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchContestPlayersLoad(this, params)
    }

    /**
     * Follows the same steps as loadPlayers, with progress reported through loadSelectionState.
     */
    fun loadSelections(params: HashMap<String, Any>) {
        // The coroutine belongs to viewModelScope, so clearing the view model cancels the request.
        loadSelectionState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchContestLoad(this, params)
    }

}

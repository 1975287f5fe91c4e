package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.LineupModel
import com.bridadex.bridadex.models.PrimaryLineupModel
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow

// The lineup selections of ContestPlayersViewModel: nothing calls loadSelections or reads its
// state, its response has two type arguments where BaseResponse has one, and the fetch that
// launchContestLoad runs (fetchContestSelections) has no endpoint in ApiServices.
class ContestPlayersViewModel : ViewModel() {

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

    /**
     * Follows the same steps as loadPlayers, with progress reported through loadSelectionState.
     */
    fun loadSelections(params: HashMap<String, Any>) {
        // The coroutine belongs to viewModelScope, so clearing the view model cancels the request.
        loadSelectionState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModelScope.launchContestLoad(this, params)
    }
}

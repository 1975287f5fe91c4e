/*
 * Copies the BaseResponse data of each emitted ViewState into a SUCCESS ViewState on one of eleven
 * MutableStateFlows of ContestViewModel. emit casts the value and its data, builds a new state
 * that keeps only that data, and writes it to the flow fixed by the constructor's index. It then
 * returns Unit at once without suspending.
 */
package app.viewmodel;

import app.network.ApiStatus;
import app.network.ViewState;
import com.bridadex.bridadex.models.BaseResponse;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Republishes the emitted response data as a SUCCESS state on the flow selected by $caseIndex.
public final class PrimarySuccessCollector implements FlowCollector {
    /**
     * Values 0 to 9 pick a named flow on ContestViewModel, and any other value goes to
     * updateState. These indexes are not those used for ContestPlayersViewModel: here 1 is
     * playersState, while there it is 15.
     */
    public final int $caseIndex;
    /**
     * View model whose flows are written. It is held for the collector's lifetime and read on
     * every emit.
     */
    public final ContestViewModel viewModel;

    public PrimarySuccessCollector(ContestViewModel contestViewModel, int i) {
        this.$caseIndex = i;
        this.viewModel = contestViewModel;
    }

    /**
     * The continuation is not used, because nothing here suspends. A null obj makes getData throw
     * NullPointerException, and a non-ViewState obj or non-BaseResponse data throws
     * ClassCastException, in each case before any flow is written. Null data passes the cast and
     * is published as SUCCESS with null data.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        ContestViewModel contestViewModel = this.viewModel;
        switch (this.$caseIndex) {
            case 0:
                MutableStateFlow mutableStateFlow = contestViewModel.getContestState();
                ViewState viewState = (ViewState) obj;
                BaseResponse data = (BaseResponse) viewState.getData();
                // The incoming status is not read. For example, a state carrying response R and an
                // error becomes SUCCESS with data R and null in both other slots, so the error is
                // not carried over.
                mutableStateFlow.setValue(new ViewState(ApiStatus.SUCCESS, data, null, null));
                break;
            case 1:
                MutableStateFlow mutableStateFlow2 = contestViewModel.getPlayersState();
                ViewState viewState2 = (ViewState) obj;
                BaseResponse data2 = (BaseResponse) viewState2.getData();
                mutableStateFlow2.setValue(new ViewState(ApiStatus.SUCCESS, data2, null, null));
                break;
            case 2:
                MutableStateFlow mutableStateFlow3 = contestViewModel.getResultState();
                ViewState viewState3 = (ViewState) obj;
                BaseResponse data3 = (BaseResponse) viewState3.getData();
                mutableStateFlow3.setValue(new ViewState(ApiStatus.SUCCESS, data3, null, null));
                break;
            case 3:
                MutableStateFlow mutableStateFlow4 = contestViewModel.getLeaveRoomState();
                ViewState viewState4 = (ViewState) obj;
                BaseResponse data4 = (BaseResponse) viewState4.getData();
                mutableStateFlow4.setValue(new ViewState(ApiStatus.SUCCESS, data4, null, null));
                break;
            case 4:
                MutableStateFlow mutableStateFlow5 = contestViewModel.getPlayersResponseState();
                ViewState viewState5 = (ViewState) obj;
                BaseResponse data5 = (BaseResponse) viewState5.getData();
                // Index 4 goes to playersResponseState, a different flow from index 1's
                // playersState. The two are written independently.
                mutableStateFlow5.setValue(new ViewState(ApiStatus.SUCCESS, data5, null, null));
                break;
            case 5:
                MutableStateFlow mutableStateFlow6 = contestViewModel.getCreateRoomState();
                ViewState viewState6 = (ViewState) obj;
                BaseResponse data6 = (BaseResponse) viewState6.getData();
                mutableStateFlow6.setValue(new ViewState(ApiStatus.SUCCESS, data6, null, null));
                break;
            case 6:
                MutableStateFlow mutableStateFlow7 = contestViewModel.getWithdrawState();
                ViewState viewState7 = (ViewState) obj;
                BaseResponse data7 = (BaseResponse) viewState7.getData();
                mutableStateFlow7.setValue(new ViewState(ApiStatus.SUCCESS, data7, null, null));
                break;
            case 7:
                MutableStateFlow mutableStateFlow8 = contestViewModel.getJoinRoomState();
                ViewState viewState8 = (ViewState) obj;
                BaseResponse data8 = (BaseResponse) viewState8.getData();
                mutableStateFlow8.setValue(new ViewState(ApiStatus.SUCCESS, data8, null, null));
                break;
            case 8:
                MutableStateFlow mutableStateFlow9 = contestViewModel.getRoomState();
                ViewState viewState9 = (ViewState) obj;
                BaseResponse data9 = (BaseResponse) viewState9.getData();
                mutableStateFlow9.setValue(new ViewState(ApiStatus.SUCCESS, data9, null, null));
                break;
            case 9:
                MutableStateFlow mutableStateFlow10 = contestViewModel.getChatState();
                ViewState viewState10 = (ViewState) obj;
                BaseResponse data10 = (BaseResponse) viewState10.getData();
                mutableStateFlow10.setValue(new ViewState(ApiStatus.SUCCESS, data10, null, null));
                break;
            default:
                // Index 10 and every value not listed end here. For example, 11 or -1 both update
                // updateState.
                MutableStateFlow mutableStateFlow11 = contestViewModel.getUpdateState();
                ViewState viewState11 = (ViewState) obj;
                BaseResponse data11 = (BaseResponse) viewState11.getData();
                mutableStateFlow11.setValue(new ViewState(ApiStatus.SUCCESS, data11, null, null));
                break;
        }
        // Unit is returned directly because no branch suspends. The flow already holds its new
        // value by the time emit returns.
        return kotlin.Unit.INSTANCE;
    }
}

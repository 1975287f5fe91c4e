/*
 * Writes the BaseResponse data of each emitted ViewState as a SUCCESS ViewState on one of nineteen
 * MutableStateFlows of ContestPlayersViewModel, chosen by the index fixed at construction. emit
 * casts the value to ViewState, takes its data, and replaces the target flow's value with a new
 * ViewState holding only that data. It then returns Unit without suspending. A CatchErrorCollector
 * built with the same index writes ERROR to the same flow, so that flow holds whichever of the two
 * states was written last.
 */
package app.viewmodel;

import app.network.ApiStatus;
import app.network.ViewState;
import com.bridadex.bridadex.models.BaseResponse;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Republishes the emitted response data as a SUCCESS state on the flow selected by $caseIndex.
public final class SecondarySuccessCollector implements FlowCollector {
    /**
     * Values 0 to 17 pick a named flow on ContestPlayersViewModel, and any other value, negatives
     * included, goes to loginState. The mapping matches CatchErrorCollector index for index, so a
     * success collector and an error handler built with the same index publish to the same flow.
     * Change both together.
     */
    public final int $caseIndex;
    /**
     * View model whose flows are written. It is the same type CatchErrorCollector writes to, so
     * one view model object can serve both.
     */
    public final ContestPlayersViewModel viewModel;

    public SecondarySuccessCollector(ContestPlayersViewModel contestPlayersViewModel, int i) {
        this.$caseIndex = i;
        this.viewModel = contestPlayersViewModel;
    }

    /**
     * The continuation is not used. A null obj makes getData throw NullPointerException, and a
     * wrong type throws ClassCastException, in each case before any write. Null data is accepted
     * and published as SUCCESS with null data.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        ContestPlayersViewModel contestPlayersViewModel = this.viewModel;
        // Each case reads one getter and then runs the same three steps, so only the getter
        // differs. A new flow needs its own case number placed before default, because an unused
        // number currently falls through to loginState.
        switch (this.$caseIndex) {
            case 0:
                MutableStateFlow mutableStateFlow = contestPlayersViewModel.getDialogState();
                ViewState viewState = (ViewState) obj;
                BaseResponse data = (BaseResponse) viewState.getData();
                // Replacing the value drops the incoming status and any error. For example, a
                // state carrying response R becomes SUCCESS with R and null in the other two
                // slots.
                mutableStateFlow.setValue(new ViewState(ApiStatus.SUCCESS, data, null, null));
                break;
            case 1:
                MutableStateFlow mutableStateFlow2 = contestPlayersViewModel.getResultState();
                ViewState viewState2 = (ViewState) obj;
                BaseResponse data2 = (BaseResponse) viewState2.getData();
                mutableStateFlow2.setValue(new ViewState(ApiStatus.SUCCESS, data2, null, null));
                break;
            case 2:
                MutableStateFlow mutableStateFlow3 = contestPlayersViewModel.getStatusState();
                ViewState viewState3 = (ViewState) obj;
                BaseResponse data3 = (BaseResponse) viewState3.getData();
                mutableStateFlow3.setValue(new ViewState(ApiStatus.SUCCESS, data3, null, null));
                break;
            case 3:
                MutableStateFlow mutableStateFlow4 = contestPlayersViewModel.getLoadPlayersState();
                ViewState viewState4 = (ViewState) obj;
                BaseResponse data4 = (BaseResponse) viewState4.getData();
                mutableStateFlow4.setValue(new ViewState(ApiStatus.SUCCESS, data4, null, null));
                break;
            case 4:
                MutableStateFlow mutableStateFlow5 = contestPlayersViewModel.getConfirmState();
                ViewState viewState5 = (ViewState) obj;
                BaseResponse data5 = (BaseResponse) viewState5.getData();
                mutableStateFlow5.setValue(new ViewState(ApiStatus.SUCCESS, data5, null, null));
                break;
            case 5:
                MutableStateFlow mutableStateFlow6 = contestPlayersViewModel.getNotificationContestPlayersState();
                ViewState viewState6 = (ViewState) obj;
                BaseResponse data6 = (BaseResponse) viewState6.getData();
                // setValue keeps only the newest value, so two quick emits on index 5 leave
                // notificationContestPlayersState holding the second response. A slow reader may
                // never see the first.
                mutableStateFlow6.setValue(new ViewState(ApiStatus.SUCCESS, data6, null, null));
                break;
            case 6:
                MutableStateFlow mutableStateFlow7 = contestPlayersViewModel.getRewardsState();
                ViewState viewState7 = (ViewState) obj;
                BaseResponse data7 = (BaseResponse) viewState7.getData();
                mutableStateFlow7.setValue(new ViewState(ApiStatus.SUCCESS, data7, null, null));
                break;
            case 7:
                MutableStateFlow mutableStateFlow8 = contestPlayersViewModel.getSignupBonusState();
                ViewState viewState8 = (ViewState) obj;
                BaseResponse data8 = (BaseResponse) viewState8.getData();
                mutableStateFlow8.setValue(new ViewState(ApiStatus.SUCCESS, data8, null, null));
                break;
            case 8:
                MutableStateFlow mutableStateFlow9 = contestPlayersViewModel.getResendOtpState();
                ViewState viewState9 = (ViewState) obj;
                BaseResponse data9 = (BaseResponse) viewState9.getData();
                mutableStateFlow9.setValue(new ViewState(ApiStatus.SUCCESS, data9, null, null));
                break;
            case 9:
                MutableStateFlow mutableStateFlow10 = contestPlayersViewModel.getCallOtpState();
                ViewState viewState10 = (ViewState) obj;
                BaseResponse data10 = (BaseResponse) viewState10.getData();
                mutableStateFlow10.setValue(new ViewState(ApiStatus.SUCCESS, data10, null, null));
                break;
            case 10:
                MutableStateFlow mutableStateFlow11 = contestPlayersViewModel.getSelectedPlayersState();
                ViewState viewState11 = (ViewState) obj;
                BaseResponse data11 = (BaseResponse) viewState11.getData();
                // Index 10 writes selectedPlayersState, which sits next to updateProfileState at
                // 11. Each number reaches exactly one flow, and nothing checks that the data type
                // suits that flow.
                mutableStateFlow11.setValue(new ViewState(ApiStatus.SUCCESS, data11, null, null));
                break;
            case 11:
                MutableStateFlow mutableStateFlow12 = contestPlayersViewModel.getUpdateProfileState();
                ViewState viewState12 = (ViewState) obj;
                BaseResponse data12 = (BaseResponse) viewState12.getData();
                mutableStateFlow12.setValue(new ViewState(ApiStatus.SUCCESS, data12, null, null));
                break;
            case 12:
                MutableStateFlow mutableStateFlow13 = contestPlayersViewModel.getFilterState();
                ViewState viewState13 = (ViewState) obj;
                BaseResponse data13 = (BaseResponse) viewState13.getData();
                mutableStateFlow13.setValue(new ViewState(ApiStatus.SUCCESS, data13, null, null));
                break;
            case 13:
                MutableStateFlow mutableStateFlow14 = contestPlayersViewModel.getGstState();
                ViewState viewState14 = (ViewState) obj;
                BaseResponse data14 = (BaseResponse) viewState14.getData();
                mutableStateFlow14.setValue(new ViewState(ApiStatus.SUCCESS, data14, null, null));
                break;
            case 14:
                MutableStateFlow mutableStateFlow15 = contestPlayersViewModel.getReferralState();
                ViewState viewState15 = (ViewState) obj;
                BaseResponse data15 = (BaseResponse) viewState15.getData();
                mutableStateFlow15.setValue(new ViewState(ApiStatus.SUCCESS, data15, null, null));
                break;
            case 15:
                MutableStateFlow mutableStateFlow16 = contestPlayersViewModel.getPlayersState();
                ViewState viewState16 = (ViewState) obj;
                BaseResponse data16 = (BaseResponse) viewState16.getData();
                // playersState sits at 15 here. A collector built with 1, the number
                // ContestViewModel uses for its playersState, would write resultState on this view
                // model instead.
                mutableStateFlow16.setValue(new ViewState(ApiStatus.SUCCESS, data16, null, null));
                break;
            case 16:
                MutableStateFlow mutableStateFlow17 = contestPlayersViewModel.getResetPasswordState();
                ViewState viewState17 = (ViewState) obj;
                BaseResponse data17 = (BaseResponse) viewState17.getData();
                mutableStateFlow17.setValue(new ViewState(ApiStatus.SUCCESS, data17, null, null));
                break;
            case 17:
                MutableStateFlow mutableStateFlow18 = contestPlayersViewModel.getVerifyOtpState();
                ViewState viewState18 = (ViewState) obj;
                BaseResponse data18 = (BaseResponse) viewState18.getData();
                mutableStateFlow18.setValue(new ViewState(ApiStatus.SUCCESS, data18, null, null));
                break;
            // Reached for 18 and for any value outside 0 to 17, so a mistyped index quietly
            // updates loginState.
            default:
                // 18 is the index that CatchErrorCollector's invoke substitutes for unknown
                // values. Successes published here and errors from handlers built with
                // out-of-range indexes therefore meet on loginState.
                MutableStateFlow mutableStateFlow19 = contestPlayersViewModel.getLoginState();
                ViewState viewState19 = (ViewState) obj;
                BaseResponse data19 = (BaseResponse) viewState19.getData();
                mutableStateFlow19.setValue(new ViewState(ApiStatus.SUCCESS, data19, null, null));
                break;
        }
        // Returned directly since no branch suspends. The target flow's value is already replaced
        // when emit returns.
        return kotlin.Unit.INSTANCE;
    }
}

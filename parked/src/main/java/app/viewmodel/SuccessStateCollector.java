package app.viewmodel;

import app.network.ApiStatus;
import app.network.ViewState;
import com.bridadex.bridadex.models.BaseResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Puts the emitted response into the ContestRepository state flow chosen by index as SUCCESS
@SuppressWarnings("unchecked")
public final class SuccessStateCollector implements FlowCollector<ViewState<BaseResponse>> {
    /**
     * Index order matches ErrorStateLambda, so one index targets the same flow for success and
     * error.
     */
    public final ContestRepository viewModel;
    public final int index;
    public SuccessStateCollector(ContestRepository viewModel, int index){
        this.viewModel=viewModel;
        this.index=index;
    }
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (index){
            case 0:
                viewModel.playersResponseState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 1:
                viewModel.playersState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 2:
                viewModel.updateState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 3:
                viewModel.resultState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 4:
                viewModel.withdrawState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 5:
                viewModel.leaveRoomState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 6:
                viewModel.roomState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 7:
                viewModel.joinRoomState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 8:
                viewModel.contestState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 9:
                viewModel.createRoomState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            // Every index outside 0 to 9, negatives included, lands in chatState.
            default:
                viewModel.chatState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.viewmodel;

import app.network.ApiStatus;
import app.network.ViewState;
import com.bridadex.bridadex.models.BaseResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Puts the emitted response into the ContestFeatureViewModel state flow chosen by index as SUCCESS
@SuppressWarnings("unchecked")
public final class SuccessStateCollector implements FlowCollector<ViewState<BaseResponse>> {
    /**
     * Index order matches ErrorStateLambda, so one index targets the same flow for success and
     * error.
     */
    public final ContestFeatureViewModel viewModel;
    public final int index;
    public SuccessStateCollector(ContestFeatureViewModel viewModel, int index){
        this.viewModel=viewModel;
        this.index=index;
    }
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (index){
            case 0:
                viewModel.historyState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 1:
                viewModel.bankDetailsState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 2:
                viewModel.depositGstState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 3:
                viewModel.withdrawTDSSate.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 4:
                viewModel.transactionState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 5:
                viewModel.paymentState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 6:
                viewModel.state.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 7:
                viewModel.transactionsState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 8:
                viewModel.withdrawTransactionsState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            case 9:
                viewModel.saveBankDetailsState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
            // Every index outside 0 to 9, negatives included, lands in submitState.
            default:
                viewModel.submitState.setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState)obj).data), null, null));
                break;
        }
        return Unit.INSTANCE;
    }
}

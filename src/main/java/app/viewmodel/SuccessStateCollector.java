/*
 * Writes each value emitted by a request flow into one ContestFeatureViewModel state flow with
 * status SUCCESS. It is the success counterpart of ErrorStateLambda. emit unwraps the data of the
 * incoming ViewState, casts it to BaseResponse and stores a new ViewState whose third and fourth
 * fields are null. It never suspends: it returns Unit without touching the continuation.
 */
package app.viewmodel;

import app.network.ApiStatus;
import app.network.ViewState;
import com.bridadex.bridadex.models.BaseResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Puts the emitted response into the ContestFeatureViewModel state flow chosen by index as SUCCESS
@SuppressWarnings("unchecked")
public final class SuccessStateCollector implements FlowCollector {
    public final ContestFeatureViewModel viewModel;
    /**
     * Uses the same index table as ErrorStateLambda.index. A success collector and an error
     * handler built with equal indexes therefore write to the same flow.
     */
    public final int index;
    public SuccessStateCollector(ContestFeatureViewModel viewModel, int index){
        this.viewModel=viewModel;
        this.index=index;
    }
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (index){
            case 0:
                // The previous value of historyState, including any earlier ERROR state, is
                // replaced outright.
                viewModel.getHistoryState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 1:
                viewModel.getBankDetailsState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 2:
                viewModel.getDepositGstState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 3:
                viewModel.getWithdrawTDSSate().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 4:
                viewModel.getTransactionState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 5:
                viewModel.getPaymentState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 6:
                viewModel.getState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 7:
                viewModel.getTransactionsState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 8:
                viewModel.getWithdrawTransactionsState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            case 9:
                viewModel.getSaveBankDetailsState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
            // Every index outside 0 to 9, negatives included, lands in submitState.
            default:
                // For example, an index of 12 stores the response in submitState.
                viewModel.getSubmitState().setValue(new ViewState<>(ApiStatus.SUCCESS, ((BaseResponse)((ViewState) obj).getData()), null, null));
                break;
        }
        // Unit is returned directly, so collection continues without suspending after each emitted
        // value.
        return Unit.INSTANCE;
    }
}

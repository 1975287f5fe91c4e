/*
 * Handles an upstream error for a ContestFeatureViewModel request flow. invoke builds a new
 * instance for each error, stores the throwable on it and runs invokeSuspend straight away.
 * invokeSuspend writes an ERROR ViewState carrying that throwable into one state flow. The target
 * flow is fixed by index at construction and copied into every new instance, so one handler object
 * serves one flow.
 */
package app.viewmodel;

import kotlin.ResultKt;
import app.network.ApiStatus;
import app.network.ViewState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Puts the caught error into the ContestFeatureViewModel state flow chosen by index
@SuppressWarnings("unchecked")
public final class ErrorStateLambda extends SuspendLambda implements Function3<FlowCollector<?>, Throwable, Continuation<? super Unit>, Object> {
    /**
     * The ContestFeatureViewModel whose state flows receive the error; it is reused by every copy that
     * invoke builds.
     */
    public final ContestFeatureViewModel viewModel;
    /**
     * Chooses the target flow: 0 historyState, 1 bankDetailsState, 2 depositGstState, 3
     * withdrawTDSSate, 4 transactionState, 5 paymentState, 6 state, 7 transactionsState, 8
     * withdrawTransactionsState, 9 saveBankDetailsState; any other value, negatives included,
     * submitState.
     */
    public final int index;
    /**
     * The constructor leaves this null. invoke sets it on each fresh instance just before
     * invokeSuspend reads it.
     */
    public Throwable error;
    /**
     * The arity of 3 passed to super matches the three Function3 parameters: the collector, the
     * throwable and the continuation.
     */
    public ErrorStateLambda(ContestFeatureViewModel viewModel, Continuation continuation, int index) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.index=index;
    }
    @Nullable
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(@NotNull FlowCollector<?> flowCollector, @NotNull Throwable th, @Nullable Continuation<? super Unit> continuation) {
        // Each error gets its own instance, so each throwable lives in its own error field instead
        // of overwriting the one on this handler.
        ErrorStateLambda errorStateLambda = new ErrorStateLambda(viewModel, continuation,index);
        // The flowCollector argument is not stored. Only the throwable reaches the state flow.
        errorStateLambda.error = th;
        // This runs synchronously and returns Unit, because no branch of invokeSuspend suspends.
        return errorStateLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        Unit unit = Unit.INSTANCE;
        // Every branch does the same two steps: rethrow a failed result, then set one flow. Only
        // the target differs between branches.
        switch(index){
            case 0:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // invoke passes Unit here, so this check only throws when a failed Result is
                // passed in through a resume.
                ResultKt.throwOnFailure(obj);
                // For example, index 0 with an IOException leaves historyState holding
                // ViewState(ERROR, null, null, that IOException). The data field and the third
                // field stay null.
                viewModel.getHistoryState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, this.error));
                break;
            case 1:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getBankDetailsState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 2:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getDepositGstState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 3:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getWithdrawTDSSate().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 4:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getTransactionState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 5:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getPaymentState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 6:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 7:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getTransactionsState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 8:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getWithdrawTransactionsState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 9:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getSaveBankDetailsState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            // An index of 10 or -1 lands here and writes to submitState.
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getSubmitState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
        }
        // The same Unit is returned whichever branch ran.
        return unit;
    }
}

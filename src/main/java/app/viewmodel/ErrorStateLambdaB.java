/*
 * Handles an upstream error for a ContestViewModel request flow. invoke copies the handler, puts
 * the caught throwable on the copy and runs invokeSuspend at once. invokeSuspend writes an ERROR
 * ViewState holding that throwable into the flow chosen by index. It follows the same pattern as
 * ErrorStateLambda, but over the contest and room flows.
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

// Puts the caught error into the ContestViewModel state flow chosen by index
@SuppressWarnings("unchecked")
public final class ErrorStateLambdaB extends SuspendLambda implements Function3<FlowCollector<?>, Throwable, Continuation<? super Unit>, Object> {
    /**
     * This view model is shared by the handler and every copy that invoke builds.
     */
    public final ContestViewModel viewModel;
    /**
     * Chooses the target flow: 0 contestState, 1 playersState, 2 resultState, 3 leaveRoomState, 4
     * playersResponseState, 5 createRoomState, 6 withdrawState, 7 joinRoomState, 8 roomState, 9
     * chatState. Any other value, negatives included, goes to updateState.
     */
    public final int index;
    /**
     * Null on the constructed handler. invoke fills it on each fresh copy before invokeSuspend
     * reads it.
     */
    public Throwable error;
    public ErrorStateLambdaB(ContestViewModel viewModel, Continuation continuation, int index) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.index=index;
    }
    @Nullable
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(@NotNull FlowCollector<?> flowCollector, @NotNull Throwable th, @Nullable Continuation<? super Unit> continuation) {
        // A new instance per error keeps each throwable in its own field.
        ErrorStateLambdaB errorStateLambda = new ErrorStateLambdaB(viewModel, continuation,index);
        errorStateLambda.error = th;
        return errorStateLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        Unit unit = Unit.INSTANCE;
        // Each branch rethrows a failed result first and only then sets its flow.
        switch(index){
            case 0:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                // For example, index 0 with a timeout exception stores ViewState(ERROR, null,
                // null, that exception) in contestState.
                viewModel.getContestState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, this.error));
                break;
            case 1:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getPlayersState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 2:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getResultState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 3:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getLeaveRoomState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 4:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getPlayersResponseState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 5:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getCreateRoomState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 6:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getWithdrawState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 7:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getJoinRoomState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 8:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getRoomState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 9:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getChatState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            // Indexes such as 11 or -3 fall through to updateState.
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                viewModel.getUpdateState().setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
        }
        // Unit is returned whichever flow was set.
        return unit;
    }
}

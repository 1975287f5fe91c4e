package app.viewmodel;

import app.coroutines.result.ResultUtils;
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

// Puts the caught error into the ContestRepository state flow chosen by index
@SuppressWarnings("unchecked")
public final class ErrorStateLambda extends SuspendLambda implements Function3<FlowCollector<? super ViewState>, Throwable, Continuation<? super Unit>, Object> {
    /**
     * The ContestRepository whose state flows receive the error; it is reused by every copy that
     * invoke builds.
     */
    public final ContestRepository viewModel;
    /**
     * Chooses the target flow: 0 playersResponseState, 1 playersState, 2 updateState, 3
     * resultState, 4 withdrawState, 5 leaveRoomState, 6 roomState, 7 joinRoomState, 8
     * contestState, 9 createRoomState; any other value, negatives included, chatState.
     */
    public final int index;
    /**
     * Set only on the copy made in invoke, so it stays null on the instance created by the
     * constructor.
     */
    public Throwable error;
    public ErrorStateLambda(ContestRepository viewModel, Continuation continuation, int index) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.index=index;
    }
    @Nullable
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(@NotNull FlowCollector<? super ViewState> flowCollector, @NotNull Throwable th, @Nullable Continuation<? super Unit> continuation) {
        // Each caught error gets its own copy, so two errors never share the error field.
        // flowCollector is ignored, so nothing is emitted downstream.
        ErrorStateLambda errorStateLambda = new ErrorStateLambda(viewModel, continuation,index);
        errorStateLambda.error = th;
        return errorStateLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        Unit unit = Unit.INSTANCE;
        switch(index){
            case 0:
                // The body never suspends; it runs in one step and returns Unit.
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                // ERROR carries only the throwable, with data and the third slot null, so the
                // whole previous state is replaced.
                viewModel.playersResponseState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, this.error));
                break;
            case 1:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.playersState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 2:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.updateState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 3:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.resultState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 4:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.withdrawState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 5:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.leaveRoomState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 6:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.roomState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 7:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.joinRoomState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 8:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.contestState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            case 9:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.createRoomState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
            default:
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultUtils.throwOnFailure(obj);
                viewModel.chatState.setValue(new ViewState<>(ApiStatus.ERROR, null, null, error));
                break;
        }
        return unit;
    }
}

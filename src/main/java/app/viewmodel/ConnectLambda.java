/*
 * Coroutine body launched by SocketViewModel.connect. When it runs, it unregisters the listeners
 * on its view model's SocketManager and returns Unit. It has no suspension point, so the launched
 * coroutine finishes in its first step.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConnectLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SocketViewModel viewModel;
    public ConnectLambda(SocketViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @NotNull
    @Override
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Returns a new instance bound to the same view model. The scope argument is not stored.
        return new ConnectLambda(viewModel,continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NotNull CoroutineScope coroutineScope, @Nullable Continuation<? super Unit> continuation) {
        return ((ConnectLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the coroutine was started with a failed result, this rethrows it before the listeners
        // are touched.
        ResultKt.throwOnFailure(obj);
        viewModel.repository.unregisterListeners();
        return Unit.INSTANCE;
    }
}

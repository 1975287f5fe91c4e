/*
 * Coroutine body used as a per-item action on a flow of SelectedPlayerModel values. invoke goes
 * through create, so each player gets its own instance holding it in player. It then runs
 * invokeSuspend at once, which calls selectPlayer on the ContestViewModel with false as the second
 * argument. The body has no suspension point, so it completes within the invoke call.
 */
package app.viewmodel;

import kotlin.ResultKt;
import com.bridadex.bridadex.models.SelectedPlayerModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Selects each collected player on the ContestViewModel, ignoring failures
@SuppressWarnings("unchecked")
public final class PlayerSelectionLambda extends SuspendLambda implements Function2<SelectedPlayerModel, Continuation<? super Unit>, Object> {
    /**
     * Only create sets this field. It is typed Object and cast back to SelectedPlayerModel inside
     * invokeSuspend.
     */
    public Object player;
    public final ContestViewModel viewModel;
    public PlayerSelectionLambda(ContestViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
    @NotNull
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        PlayerSelectionLambda playerSelectionLambda = new PlayerSelectionLambda(viewModel, continuation);
        // The value passed to create becomes the player for this instance. invoke passes the
        // collected SelectedPlayerModel here.
        playerSelectionLambda.player = obj;
        return playerSelectionLambda;
    }

    @Nullable
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(@NotNull SelectedPlayerModel selectedPlayerModel, @Nullable Continuation<? super Unit> continuation) {
        return ((PlayerSelectionLambda) create(selectedPlayerModel, continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Nullable
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown here, outside the try, so it is not swallowed like
        // selectPlayer errors.
        ResultKt.throwOnFailure(obj);
        try {
            // The cast sits inside the try, so a ClassCastException from a value that is not a
            // SelectedPlayerModel is swallowed along with selectPlayer's own exceptions.
            this.viewModel.selectPlayer((SelectedPlayerModel)player,false);
        } catch (Exception unused) {
        }

        return Unit.INSTANCE;
    }
}

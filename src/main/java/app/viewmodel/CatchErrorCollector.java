/*
 * Turns a caught Throwable into an ERROR ViewState on one of the nineteen MutableStateFlows of
 * ContestPlayersViewModel. An instance is built with a view model and an index. When invoke is
 * called with a receiver, a Throwable and a Continuation, it makes a fresh instance holding that
 * Throwable and runs its invokeSuspend straight away. That call writes the state and returns
 * without ever suspending, so the flow has its new value before invoke returns. The index also
 * fixes which flow a SecondarySuccessCollector with the same number writes to, so those two share
 * their targets.
 */
package app.viewmodel;

import kotlin.ResultKt;
import app.network.ApiStatus;
import app.network.ViewState;

// Catch handler: publishes the caught error as an ERROR state on the flow selected by $caseIndex.
public final class CatchErrorCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * The Throwable that invokeSuspend puts in the fourth slot of the ERROR state. Only invoke
     * assigns it, and only on the copy it creates. An instance made by the constructor alone keeps
     * null here, so running its invokeSuspend directly would publish an ERROR state whose error is
     * null.
     */
    public Throwable error;
    /**
     * Picks the target flow. Values 0 to 17 each name one flow, and every other value falls to
     * loginState in invokeSuspend. invoke passes 18 to its copy for anything out of range, so a
     * handler built with -1 or 40 makes a copy with 18, which still lands on loginState.
     */
    public final int $caseIndex;
    /**
     * View model whose state flows receive the errors. invoke passes the same object to every copy
     * it makes, so all copies write to one set of flows.
     */
    public final ContestPlayersViewModel viewModel;

    public CatchErrorCollector(ContestPlayersViewModel contestPlayersViewModel, kotlin.coroutines.Continuation continuation, int i) {
        // Arity 3 matches the three arguments that Function3.invoke takes. The continuation given
        // here is the one held by this instance.
        super(3, continuation);
        this.$caseIndex = i;
        this.viewModel = contestPlayersViewModel;
    }

    // Builds a new instance for the same target flow, binds the caught error and runs it at once.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every case below differs only in the index it passes. obj is never read, obj2 is cast to
        // Throwable and obj3 to Continuation. A wrong type in either throws ClassCastException
        // before any state is touched, while a null obj2 passes the cast and becomes a null error.
        ContestPlayersViewModel contestPlayersViewModel = this.viewModel;
        switch (this.$caseIndex) {
            case 0:
                // A new instance per call means the error of one call cannot overwrite that of
                // another call made through the same handler object. The receiving instance only
                // serves as a factory here and never runs its own invokeSuspend from this method.
                CatchErrorCollector catchErrorCollector = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 0);
                catchErrorCollector.error = (Throwable) obj2;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Unit is passed as the resume value, so throwOnFailure in invokeSuspend finds no
                // failure and goes on to set the state. The result of invokeSuspend is discarded,
                // and Unit is returned in its place.
                catchErrorCollector.invokeSuspend(unit);
                return unit;
            case 1:
                CatchErrorCollector catchErrorCollector2 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 1);
                catchErrorCollector2.error = (Throwable) obj2;
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                catchErrorCollector2.invokeSuspend(unit2);
                return unit2;
            case 2:
                CatchErrorCollector catchErrorCollector3 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 2);
                catchErrorCollector3.error = (Throwable) obj2;
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                catchErrorCollector3.invokeSuspend(unit3);
                return unit3;
            case 3:
                CatchErrorCollector catchErrorCollector4 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 3);
                catchErrorCollector4.error = (Throwable) obj2;
                kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                catchErrorCollector4.invokeSuspend(unit4);
                return unit4;
            case 4:
                CatchErrorCollector catchErrorCollector5 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 4);
                catchErrorCollector5.error = (Throwable) obj2;
                kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                catchErrorCollector5.invokeSuspend(unit5);
                return unit5;
            case 5:
                CatchErrorCollector catchErrorCollector6 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 5);
                catchErrorCollector6.error = (Throwable) obj2;
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                catchErrorCollector6.invokeSuspend(unit6);
                return unit6;
            case 6:
                CatchErrorCollector catchErrorCollector7 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 6);
                catchErrorCollector7.error = (Throwable) obj2;
                kotlin.Unit unit7 = kotlin.Unit.INSTANCE;
                catchErrorCollector7.invokeSuspend(unit7);
                return unit7;
            case 7:
                CatchErrorCollector catchErrorCollector8 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 7);
                catchErrorCollector8.error = (Throwable) obj2;
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                catchErrorCollector8.invokeSuspend(unit8);
                return unit8;
            case 8:
                CatchErrorCollector catchErrorCollector9 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 8);
                catchErrorCollector9.error = (Throwable) obj2;
                kotlin.Unit unit9 = kotlin.Unit.INSTANCE;
                catchErrorCollector9.invokeSuspend(unit9);
                return unit9;
            case 9:
                CatchErrorCollector catchErrorCollector10 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 9);
                catchErrorCollector10.error = (Throwable) obj2;
                kotlin.Unit unit10 = kotlin.Unit.INSTANCE;
                catchErrorCollector10.invokeSuspend(unit10);
                return unit10;
            case 10:
                CatchErrorCollector catchErrorCollector11 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 10);
                catchErrorCollector11.error = (Throwable) obj2;
                kotlin.Unit unit11 = kotlin.Unit.INSTANCE;
                catchErrorCollector11.invokeSuspend(unit11);
                return unit11;
            case 11:
                CatchErrorCollector catchErrorCollector12 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 11);
                catchErrorCollector12.error = (Throwable) obj2;
                kotlin.Unit unit12 = kotlin.Unit.INSTANCE;
                catchErrorCollector12.invokeSuspend(unit12);
                return unit12;
            case 12:
                CatchErrorCollector catchErrorCollector13 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 12);
                catchErrorCollector13.error = (Throwable) obj2;
                kotlin.Unit unit13 = kotlin.Unit.INSTANCE;
                catchErrorCollector13.invokeSuspend(unit13);
                return unit13;
            case 13:
                CatchErrorCollector catchErrorCollector14 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 13);
                catchErrorCollector14.error = (Throwable) obj2;
                kotlin.Unit unit14 = kotlin.Unit.INSTANCE;
                catchErrorCollector14.invokeSuspend(unit14);
                return unit14;
            case 14:
                CatchErrorCollector catchErrorCollector15 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 14);
                catchErrorCollector15.error = (Throwable) obj2;
                kotlin.Unit unit15 = kotlin.Unit.INSTANCE;
                catchErrorCollector15.invokeSuspend(unit15);
                return unit15;
            case 15:
                CatchErrorCollector catchErrorCollector16 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 15);
                catchErrorCollector16.error = (Throwable) obj2;
                kotlin.Unit unit16 = kotlin.Unit.INSTANCE;
                catchErrorCollector16.invokeSuspend(unit16);
                return unit16;
            case 16:
                CatchErrorCollector catchErrorCollector17 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 16);
                catchErrorCollector17.error = (Throwable) obj2;
                kotlin.Unit unit17 = kotlin.Unit.INSTANCE;
                catchErrorCollector17.invokeSuspend(unit17);
                return unit17;
            case 17:
                CatchErrorCollector catchErrorCollector18 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 17);
                catchErrorCollector18.error = (Throwable) obj2;
                kotlin.Unit unit18 = kotlin.Unit.INSTANCE;
                catchErrorCollector18.invokeSuspend(unit18);
                return unit18;
            default:
                // Unknown indexes are replaced with 18 here rather than copied. For example, a
                // $caseIndex of 25 builds a copy with 18, whose invokeSuspend then takes its
                // default branch and writes to loginState.
                CatchErrorCollector catchErrorCollector19 = new CatchErrorCollector(contestPlayersViewModel, (kotlin.coroutines.Continuation) obj3, 18);
                catchErrorCollector19.error = (Throwable) obj2;
                kotlin.Unit unit19 = kotlin.Unit.INSTANCE;
                catchErrorCollector19.invokeSuspend(unit19);
                return unit19;
        }
    }

    /**
     * Does the single state write for this instance's index in one pass and returns Unit. No path
     * returns the suspended marker, so a caller never has to resume it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ContestPlayersViewModel contestPlayersViewModel = this.viewModel;
        // Each branch first checks the resume value. It then replaces the chosen flow's value with
        // an ERROR ViewState whose data and third slot are null and whose fourth slot holds error.
        switch (this.$caseIndex) {
            case 0:
                // throwOnFailure rethrows the exception held by a failed Result passed as obj.
                // With the Unit that invoke supplies it does nothing, so on that path the write
                // below runs.
                ResultKt.throwOnFailure(obj);
                // setValue replaces the current value and does not queue it, so a collector that
                // falls behind sees only the latest state. An earlier SUCCESS on dialogState is
                // simply overwritten by this ERROR.
                contestPlayersViewModel.getDialogState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getResultState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getStatusState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getLoadPlayersState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 4:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getConfirmState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 5:
                ResultKt.throwOnFailure(obj);
                // Index 5 reports failures on notificationContestPlayersState only. No other flow
                // of the view model changes in any branch, so every flow keeps its own last state.
                contestPlayersViewModel.getNotificationContestPlayersState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 6:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getRewardsState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 7:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getSignupBonusState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 8:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getResendOtpState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 9:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getCallOtpState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 10:
                ResultKt.throwOnFailure(obj);
                // Index 10 writes selectedPlayersState. Like every branch, the ERROR state holds
                // no data, so any data published earlier on this flow is gone once this value
                // replaces it.
                contestPlayersViewModel.getSelectedPlayersState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 11:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getUpdateProfileState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 12:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getFilterState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 13:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getGstState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 14:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getReferralState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 15:
                ResultKt.throwOnFailure(obj);
                // Index 15 is playersState on this view model. The same number used with
                // ContestViewModel's collectors reaches a different flow, because that view model
                // has its own index table.
                contestPlayersViewModel.getPlayersState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 16:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getResetPasswordState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            case 17:
                ResultKt.throwOnFailure(obj);
                contestPlayersViewModel.getVerifyOtpState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
            // This is the only branch without an explicit number. Copies made by invoke reach it
            // with 18, and an instance built directly with, say, -3 and run by hand reaches it
            // too.
            default:
                ResultKt.throwOnFailure(obj);
                // loginState therefore gathers errors both from handlers meant for it and from
                // handlers given any index above 17 or below 0.
                contestPlayersViewModel.getLoginState().setValue(new ViewState(ApiStatus.ERROR, null, null, this.error));
                return unit;
        }
    }
}

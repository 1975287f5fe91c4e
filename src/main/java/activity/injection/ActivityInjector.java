/*
 * When an activity's context becomes available, this listener fills that activity's injected
 * fields, choosing the activity type from an integer kind fixed at construction. For each
 * injecting kind, the host is cast to its Hilt_ base type and a one-time injected flag on that
 * host is checked and then set. The object from generatedComponent() is cast to a screen-specific
 * interface and then to ActivityComponent to reach appComponent. Its providers supply preferences,
 * a socket view model and, for some screens, a contest view model. Kind 2 injects nothing and
 * instead installs AppCompat's view factory and creates the delegate from restored state. The
 * listener holds only its two final fields; the record of whether injection already ran lives on
 * the host activity.
 */
package activity.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.callbacks.DashboardInjector;

import com.bridadex.bridadex.ui.accountVerification.EKYCActivity;
import com.bridadex.bridadex.ui.accountVerification.Hilt_EKYCActivity;
import com.bridadex.bridadex.ui.accountVerification.Hilt_VerifyAccountActivity;
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity;
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity;
import com.bridadex.bridadex.ui.bankDetails.Hilt_BankDetailsActivity;
import com.bridadex.bridadex.ui.contactUs.ContactUsActivity;
import com.bridadex.bridadex.ui.contactUs.Hilt_ContactUsActivity;
import com.bridadex.bridadex.ui.contentPage.ContentPageActivity;
import com.bridadex.bridadex.ui.cyneVio.CyneVioActivity;
import com.bridadex.bridadex.ui.cyneVio.Hilt_CyneVioActivity;
import com.bridadex.bridadex.ui.contentPage.Hilt_ContentPageActivity;
import com.bridadex.bridadex.ui.dashboard.DashboardActivity;
import com.bridadex.bridadex.ui.dashboard.Hilt_DashboardActivity;
import com.bridadex.bridadex.ui.leaderboard.Hilt_LeaderboardActivity;
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity;
import com.bridadex.bridadex.ui.login.Hilt_LoginActivity;
import com.bridadex.bridadex.ui.login.LoginActivity;
import com.bridadex.bridadex.ui.matchDetails.Hilt_MatchContestPDFActivity;
import com.bridadex.bridadex.ui.matchDetails.Hilt_MatchDetailsActivity;
import com.bridadex.bridadex.ui.matchDetails.MatchContestPDFActivity;
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity;
import com.bridadex.bridadex.ui.myJoinedContest.Hilt_MyJoinedContestActivity;
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity;
import com.bridadex.bridadex.ui.notifications.Hilt_NotificationsActivity;
import com.bridadex.bridadex.ui.notifications.NotificationsActivity;
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity;
import com.bridadex.bridadex.ui.paymentGateway.Hilt_CFPaymentActivity;
import com.bridadex.bridadex.ui.paymentGateway.Hilt_PaymentAllInPayActivity;
import com.bridadex.bridadex.ui.paymentGateway.Hilt_PaymentGatewayActivity;
import com.bridadex.bridadex.ui.paymentGateway.Hilt_WebCheckoutActivity;
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity;
import com.bridadex.bridadex.ui.paymentGateway.PaymentGatewayActivity;
import com.bridadex.bridadex.ui.paymentGateway.WebCheckoutActivity;
import com.bridadex.bridadex.ui.brareTor.Hilt_BrareTorActivity;
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity;
import com.bridadex.bridadex.ui.profile.Hilt_ProfileDetailsActivity;
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity;
import com.bridadex.bridadex.ui.refer.Hilt_ReferAndEarnActivity;
import com.bridadex.bridadex.ui.refer.Hilt_ReferralDashboardActivity;
import com.bridadex.bridadex.ui.refer.ReferAndEarnActivity;
import com.bridadex.bridadex.ui.refer.ReferralDashboardActivity;
import com.bridadex.bridadex.ui.reward.Hilt_RewardActivity;
import com.bridadex.bridadex.ui.reward.Hilt_RewardHistoryActivity;
import com.bridadex.bridadex.ui.reward.RewardActivity;
import com.bridadex.bridadex.ui.reward.RewardHistoryActivity;
import com.bridadex.bridadex.ui.splash.Hilt_PreLaunchActivity;
import com.bridadex.bridadex.ui.splash.PreLaunchActivity;
import com.bridadex.bridadex.ui.transactionHistory.Hilt_TransactionHistoryActivity;
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity;
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity;
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.Hilt_DepositTransactionDetailsActivity;
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.Hilt_ViewInvoiceActivity;
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity;
import com.bridadex.bridadex.ui.transactionHistory.withdrawTransactionDetails.Hilt_WithdrawTransactionDetailsActivity;
import com.bridadex.bridadex.ui.transactionHistory.withdrawTransactionDetails.WithdrawTransactionDetailsActivity;
import com.bridadex.bridadex.ui.verification.Hilt_VerificationActivity;
import com.bridadex.bridadex.ui.verification.VerificationActivity;
import com.bridadex.bridadex.ui.waiting.Hilt_WaitingActivity;
import com.bridadex.bridadex.ui.waiting.WaitingActivity;
import com.bridadex.bridadex.ui.wallet.Hilt_MyWalletActivity;
import com.bridadex.bridadex.ui.wallet.MyWalletActivity;

import app.login.listeners.LoginInjector;

import app.contest.ContestFlowErrorHandler;
import app.contactus.ContactUsInjector;
import app.contest.ContestFlowCollector;
import app.cynevio.CyneVioInjector;

import app.lifecycle.ActivityComponent;
import app.lifecycle.AppComponent;

import app.payment.bridge.CFPaymentInjector;
import app.payment.bridge.PaymentAllInPayInjector;
import app.payment.bridge.PrizeAdapter;
import app.payment.bridge.WebCheckoutInjector;

import app.braretor.AddPlayerTask;

import app.utils.AppPreferences;

import app.viewmodel.ContestViewModel;
import app.viewmodel.SocketViewModel;

import app.leaderboard.LeaderboardInjector;
import app.joinedcontest.JoinedContestInjector;
import app.notifications.NotificationsInjector;
import app.profile.ProfileDetailsInjector;
import app.refer.ReferAndEarnInjector;
import app.refer.ReferralDashboardInjector;
import app.reward.RewardHistoryInjector;
import app.reward.RewardInjector;
import app.splash.PreLaunchInjector;
import app.transactions.TransactionHistoryInjector;
import app.deposit.DepositTransactionDetailsInjector;
import app.deposit.ViewInvoiceInjector;
import app.withdraw.WithdrawTransactionDetailsInjector;
import app.withdraw.WithdrawInjector;
import com.bridadex.bridadex.ui.withdraw.Hilt_WithdrawActivity;
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity;
import app.verification.VerificationInjector;
import app.kyc.EKYCInjector;
import app.kyc.VerifyAccountInjector;
import app.bankdetails.handlers.BankDetailsInjector;
import app.wallet.MyWalletInjector;

import waiting.WaitingInjector;

/**
 * One instance serves one activity, since kind and host are final and set only in the constructor.
 * Because the injected flag sits on the host rather than here, two listeners built for the same
 * activity and kind still inject it at most once. Which host types are legal is decided entirely
 * by the switch below, so adding a screen means adding a case there and choosing an unused kind.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Selects the branch in onContextAvailable(). Values 0 to 28, 30 and 31 each name one screen. Every other value, negatives
     * included, falls into the default branch, which expects a wallet screen.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind's branch casts to, or the first cast in onContextAvailable()
     * throws ClassCastException. Kind 2 accepts any AppCompatActivity.
     */
    public final AppCompatActivity host;

    /**
     * Neither argument is checked here. A wrong kind or a null activity only shows up when onContextAvailable()
     * runs, as ClassCastException or NullPointerException.
     */
    public ActivityInjector(AppCompatActivity activity, int kind) {
        // Both values are stored as given and first read inside onContextAvailable(), so building
        // this object never fails, even for a mismatched pair.
        this.kind = kind;
        host = activity;
    }

    // Each kind injects one Hilt activity once; kind 2 sets up the AppCompat delegate instead.
    @Override
    public final void onContextAvailable(Context context) {
        // Every branch ends in return, so no case falls through into the next. Kind 32 also has
        // its own branch, for a withdraw screen. The context argument is never read; everything
        // comes from host. Example: kind 13 with a BrareTorActivity host casts, finds the flag
        // false, sets it, and assigns three fields. A second call with the same host finds the
        // flag true and returns without touching any provider.
        switch (this.kind) {
            case 0: {
                // The cast runs before the flag test, so a host of the wrong type throws
                // ClassCastException on every call, not just the first.
                Hilt_ContentPageActivity activity = (Hilt_ContentPageActivity) host;
                // The flag is set before any provider is asked for a value. If a later cast or
                // get() throws, the flag stays true. Later calls then skip this block and leave
                // the unassigned fields null rather than retrying.
                if (!activity.injected) {
                    activity.injected = true;

                    // The object from generatedComponent() must implement this screen interface
                    // and also ActivityComponent, because the next step casts the same reference
                    // again. If either type is missing, the branch throws ClassCastException.
                    ContentPageInjector component =
                            (ContentPageInjector) activity.generatedComponent();

                    // This is the same object as activity, narrowed from its Hilt_ base type to
                    // the concrete screen so that its injectable fields can be assigned.
                    ContentPageActivity injected = (ContentPageActivity) activity;
                    // appComponent is the only thing read from the activity-level component. All
                    // values assigned below come from its providers, not from the screen interface
                    // cast just above.
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    // Each field gets whatever its provider's get() returns at this moment.
                    // Whether two screens share one instance depends on how those providers are
                    // scoped, which this class does not control.
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 1: {
                // Uses the same steps as kind 0, with the Dashboard types in each of the three
                // casts and only the preference and socket fields assigned.
                Hilt_DashboardActivity activity = (Hilt_DashboardActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    DashboardInjector component =
                            (DashboardInjector) activity.generatedComponent();

                    DashboardActivity injected = (DashboardActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    // This branch sets no contest view model, unlike kinds 3, 5, 7, 13, 27 and 30.
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 2: {
                // No cast is needed here, so kind 2 accepts any AppCompatActivity. There is also
                // no injected flag, so every call to this listener repeats both delegate calls.
                AppCompatActivity activity = host;
                AppCompatDelegate d = activity.getDelegate();

                // The view factory is installed before onCreate is passed to the delegate, so that
                // layouts inflated afterwards go through AppCompat's factory.
                d.installViewFactory();

                // The lookup runs between the two delegate calls; its result is the delegate's saved state.
                d.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                // Nothing is assigned to the host in this branch, and the preference and socket
                // providers are never touched.
                return;
            }

            case 3: {
                // Leaderboard is the first branch in the switch that assigns three fields; the
                // extra one is the contest view model.
                Hilt_LeaderboardActivity activity = (Hilt_LeaderboardActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    LeaderboardInjector component =
                            (LeaderboardInjector) activity.generatedComponent();

                    LeaderboardActivity injected = (LeaderboardActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    // The contest view model is fetched last, after preferences and the socket
                    // view model, through its own provider on the same appComponent.
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 4: {
                // The login screen assigns the usual two fields and then passes a socket view
                // model to setLoginState.
                Hilt_LoginActivity activity = (Hilt_LoginActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    LoginInjector component =
                            (LoginInjector) activity.generatedComponent();

                    LoginActivity injected = (LoginActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    // This is a second, separate get() on the socket provider. Whether it yields
                    // the same object already stored in socketViewModel depends on that provider's
                    // scope.
                    injected.setLoginState((SocketViewModel) appComponent.socketViewModelProvider.get());
                }
                return;
            }

            case 5: {
                // Example: a LoginActivity paired with kind 5 fails at this cast with
                // ClassCastException before any flag is read or set.
                Hilt_MatchContestPDFActivity activity = (Hilt_MatchContestPDFActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    // The screen interface type differs from branch to branch. Each cast must
                    // match what generatedComponent() returns for that particular activity, or
                    // this line throws.
                    ContestFlowErrorHandler component =
                            (ContestFlowErrorHandler) activity.generatedComponent();

                    MatchContestPDFActivity injected = (MatchContestPDFActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    // The match-contest PDF screen receives the same three fields as leaderboard
                    // and joined contests.
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 6: {
                // The match-details branch assigns preferences and the socket view model onto
                // MatchDetailsActivity.
                Hilt_MatchDetailsActivity activity = (Hilt_MatchDetailsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ContestFlowCollector component =
                            (ContestFlowCollector) activity.generatedComponent();

                    MatchDetailsActivity injected = (MatchDetailsActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    // Only these two assignments reach the MatchDetailsActivity object in this
                    // branch.
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();

                    ContestViewModel contestViewModel =
                            (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 7: {
                // The joined-contest screen follows the three-field pattern: preferences, socket
                // view model, then contest view model.
                Hilt_MyJoinedContestActivity activity = (Hilt_MyJoinedContestActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    JoinedContestInjector component =
                            (JoinedContestInjector) activity.generatedComponent();

                    MyJoinedContestActivity injected = (MyJoinedContestActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 8: {
                // Kinds 8 through 12 all assign only preferences and the socket view model. They
                // differ only in the three types they cast to.
                Hilt_NotificationsActivity activity = (Hilt_NotificationsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    NotificationsInjector component = (NotificationsInjector) activity.generatedComponent();
                    NotificationsActivity injected = (NotificationsActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 9: {
                // The CF payment screen is kind 9; its host must extend the Hilt_ CF payment base
                // type.
                Hilt_CFPaymentActivity activity = (Hilt_CFPaymentActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    CFPaymentInjector component = (CFPaymentInjector) activity.generatedComponent();
                    CFPaymentActivity injected = (CFPaymentActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 10: {
                // The AllInPay payment screen is kind 10, and it uses its own screen interface for
                // the component cast.
                Hilt_PaymentAllInPayActivity activity = (Hilt_PaymentAllInPayActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    PaymentAllInPayInjector component = (PaymentAllInPayInjector) activity.generatedComponent();
                    PaymentAllInPayActivity injected = (PaymentAllInPayActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 11: {
                Hilt_PaymentGatewayActivity activity = (Hilt_PaymentGatewayActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    // For kind 11, the component object must implement PrizeAdapter as well as
                    // ActivityComponent, because the next cast reuses the same reference.
                    PrizeAdapter component = (PrizeAdapter) activity.generatedComponent();
                    PaymentGatewayActivity injected = (PaymentGatewayActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 12: {
                // The web checkout screen is kind 12. Its flag, component and fields follow the
                // same order as every other injecting branch.
                Hilt_WebCheckoutActivity activity = (Hilt_WebCheckoutActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    WebCheckoutInjector component = (WebCheckoutInjector) activity.generatedComponent();
                    WebCheckoutActivity injected = (WebCheckoutActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 13: {
                // Kind 13 is one of the six branches that also assign a contest view model.
                Hilt_BrareTorActivity activity = (Hilt_BrareTorActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    AddPlayerTask component = (AddPlayerTask) activity.generatedComponent();
                    BrareTorActivity injected = (BrareTorActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 14: {
                // The profile details screen, kind 14, gets the two common fields only.
                Hilt_ProfileDetailsActivity activity = (Hilt_ProfileDetailsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ProfileDetailsInjector component = (ProfileDetailsInjector) activity.generatedComponent();
                    ProfileDetailsActivity injected = (ProfileDetailsActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 15: {
                Hilt_ReferAndEarnActivity activity = (Hilt_ReferAndEarnActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ReferAndEarnInjector component =
                            (ReferAndEarnInjector) activity.generatedComponent();

                    ReferAndEarnActivity injected = (ReferAndEarnActivity) activity;
                    // The local variable is named differently here, but it is the same
                    // appComponent reached through ActivityComponent as in every other branch.
                    AppComponent net =
                            ((ActivityComponent) component).appComponent;

                    injected.preferenceManager =
                            (AppPreferences) net.preferencesProvider.get();

                    injected.socketViewModel =
                            (SocketViewModel) net.socketViewModelProvider.get();
                }
                return;
            }

            case 16: {
                // The referral dashboard, kind 16, has its own screen interface, separate from the
                // refer-and-earn interface used by kind 15.
                Hilt_ReferralDashboardActivity activity = (Hilt_ReferralDashboardActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ReferralDashboardInjector component = (ReferralDashboardInjector) activity.generatedComponent();

                    ReferralDashboardActivity injected = (ReferralDashboardActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 17: {
                // Kinds 17 and 18 inject the reward screen and the reward history screen, each
                // through its own Hilt_ base type and screen interface.
                Hilt_RewardActivity activity = (Hilt_RewardActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    RewardInjector component = (RewardInjector) activity.generatedComponent();

                    RewardActivity injected = (RewardActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 18: {
                Hilt_RewardHistoryActivity activity = (Hilt_RewardHistoryActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    RewardHistoryInjector component = (RewardHistoryInjector) activity.generatedComponent();

                    RewardHistoryActivity injected = (RewardHistoryActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 19: {
                // The pre-launch screen, kind 19, is injected the same way as the other two-field
                // screens.
                Hilt_PreLaunchActivity activity = (Hilt_PreLaunchActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    PreLaunchInjector component = (PreLaunchInjector) activity.generatedComponent();
                    PreLaunchActivity injected = (PreLaunchActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 20: {
                // Kinds 20 to 23 cover transaction history, deposit details, invoice viewing and
                // withdraw details, all with the two common fields.
                Hilt_TransactionHistoryActivity activity = (Hilt_TransactionHistoryActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    TransactionHistoryInjector component = (TransactionHistoryInjector) activity.generatedComponent();
                    TransactionHistoryActivity injected = (TransactionHistoryActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 21: {
                // The deposit details screen's host must extend the Hilt_ deposit details base
                // type, not the transaction history one used by kind 20.
                Hilt_DepositTransactionDetailsActivity activity = (Hilt_DepositTransactionDetailsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    DepositTransactionDetailsInjector component =
                            (DepositTransactionDetailsInjector) activity.generatedComponent();
                    DepositTransactionDetailsActivity injected = (DepositTransactionDetailsActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 22: {
                // The invoice view has its own kind, 22, even though it shares a package with the
                // deposit details screen.
                Hilt_ViewInvoiceActivity activity = (Hilt_ViewInvoiceActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ViewInvoiceInjector component = (ViewInvoiceInjector) activity.generatedComponent();
                    ViewInvoiceActivity injected = (ViewInvoiceActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 23: {
                // The withdraw transaction details screen is kind 23. It is distinct from the
                // withdraw screen, which uses kind 32.
                Hilt_WithdrawTransactionDetailsActivity activity = (Hilt_WithdrawTransactionDetailsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    WithdrawTransactionDetailsInjector component =
                            (WithdrawTransactionDetailsInjector) activity.generatedComponent();
                    WithdrawTransactionDetailsActivity injected = (WithdrawTransactionDetailsActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 24: {
                // The verification screen, like login, calls a setter after the two field
                // assignments.
                Hilt_VerificationActivity activity = (Hilt_VerificationActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    VerificationInjector component = (VerificationInjector) activity.generatedComponent();
                    VerificationActivity injected = (VerificationActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    // setOtpState receives the result of another get() on the socket provider,
                    // separate from the one assigned to socketViewModel two lines above.
                    injected.setOtpState((SocketViewModel) appComponent.socketViewModelProvider.get());
                }
                return;
            }

            case 25: {
                // Kinds 25 and 26 inject the two account-verification screens, each through its
                // own screen interface.
                Hilt_EKYCActivity activity = (Hilt_EKYCActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    EKYCInjector component = (EKYCInjector) activity.generatedComponent();
                    EKYCActivity injected = (EKYCActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 26: {
                Hilt_VerifyAccountActivity activity = (Hilt_VerifyAccountActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    VerifyAccountInjector component = (VerifyAccountInjector) activity.generatedComponent();
                    VerifyAccountActivity injected = (VerifyAccountActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 27: {
                // The waiting screen, kind 27, receives the contest view model as well as the two
                // common fields.
                Hilt_WaitingActivity activity = (Hilt_WaitingActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    WaitingInjector component = (WaitingInjector) activity.generatedComponent();

                    WaitingActivity injected = (WaitingActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 28: {
                // The bank details screen is the last of the consecutive kinds; the next case
                // label is 30.
                Hilt_BankDetailsActivity activity = (Hilt_BankDetailsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    BankDetailsInjector component =
                            (BankDetailsInjector) activity.generatedComponent();

                    BankDetailsActivity injected = (BankDetailsActivity) activity;
                    AppComponent appComponent = ((ActivityComponent) component).appComponent;

                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 30: {
                // Kind 30 is one of the three-field screens; the value 29 has no label and falls
                // to default.
                Hilt_CyneVioActivity activity = (Hilt_CyneVioActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    CyneVioInjector component = (CyneVioInjector) activity.generatedComponent();
                    CyneVioActivity injected = (CyneVioActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                    injected.mContestViewModel = (ContestViewModel) appComponent.contestViewModelProvider.get();
                }
                return;
            }

            case 31: {
                // The contact-us screen, kind 31, assigns only preferences and the socket view
                // model.
                Hilt_ContactUsActivity activity = (Hilt_ContactUsActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    ContactUsInjector component = (ContactUsInjector) activity.generatedComponent();
                    ContactUsActivity injected = (ContactUsActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            case 32: {
                // Kind 32 injects the withdraw screen. It is the highest kind with its own case
                // label.
                Hilt_WithdrawActivity activity = (Hilt_WithdrawActivity) host;
                if (!activity.injected) {
                    activity.injected = true;

                    WithdrawInjector component = (WithdrawInjector) activity.generatedComponent();
                    WithdrawActivity injected = (WithdrawActivity) activity;

                    AppComponent appComponent = ((ActivityComponent) component).appComponent;
                    injected.preferenceManager = (AppPreferences) appComponent.preferencesProvider.get();
                    injected.socketViewModel = (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }

            // Reached for kind 29, kinds above 32 and all negative kinds. An out-of-range kind
            // therefore fails here as a ClassCastException on the wallet cast, not as an
            // unknown-kind error.
            default: {
                // A wallet host reaches this branch through any kind that has no label, so 29, 33
                // or −1 all inject a wallet activity the same way.
                Hilt_MyWalletActivity activity = (Hilt_MyWalletActivity) host;
                // As in every other injecting branch, the host's flag makes repeat calls return
                // without fetching from any provider.
                if (!activity.injected) {
                    activity.injected = true;

                    MyWalletInjector component =
                            (MyWalletInjector) activity.generatedComponent();

                    MyWalletActivity injected = (MyWalletActivity) activity;

                    AppComponent appComponent =
                            ((ActivityComponent) component).appComponent;

                    injected.preferenceManager =
                            (AppPreferences) appComponent.preferencesProvider.get();

                    injected.socketViewModel =
                            (SocketViewModel) appComponent.socketViewModelProvider.get();
                }
                return;
            }
        }
    }

}

package app.lifecycle

import activity.injection.ContentPageInjector
import app.bankdetails.handlers.BankDetailsInjector
import app.braretor.AddPlayerTask
import app.callbacks.DashboardInjector
import app.contactus.ContactUsInjector
import app.contest.ContestFlowCollector
import app.contest.ContestFlowErrorHandler
import app.cynevio.CyneVioInjector
import app.deposit.DepositTransactionDetailsInjector
import app.deposit.ViewInvoiceInjector
import app.joinedcontest.JoinedContestInjector
import app.kyc.EKYCInjector
import app.kyc.VerifyAccountInjector
import app.leaderboard.LeaderboardInjector
import app.login.listeners.LoginInjector
import app.notifications.NotificationsInjector
import app.payment.bridge.CFPaymentInjector
import app.payment.bridge.PaymentAllInPayInjector
import app.payment.bridge.PrizeAdapter
import app.payment.bridge.WebCheckoutInjector
import app.profile.ProfileDetailsInjector
import app.refer.ReferAndEarnInjector
import app.refer.ReferralDashboardInjector
import app.reward.RewardHistoryInjector
import app.reward.RewardInjector
import app.splash.PreLaunchInjector
import app.transactions.TransactionHistoryInjector
import app.verification.VerificationInjector
import app.wallet.MyWalletInjector
import app.withdraw.WithdrawTransactionDetailsInjector
import app.withdraw.WithdrawInjector
import waiting.WaitingInjector

/** One activity's component; every screen's fields come from [appComponent]. */
class ActivityComponent(@JvmField val appComponent: AppComponent) :
    ContentPageInjector, DashboardInjector, LeaderboardInjector, LoginInjector, ContestFlowErrorHandler,
    ContestFlowCollector, JoinedContestInjector, NotificationsInjector, CFPaymentInjector,
    PaymentAllInPayInjector, PrizeAdapter, WebCheckoutInjector, AddPlayerTask, ProfileDetailsInjector,
    ReferAndEarnInjector, ReferralDashboardInjector, RewardInjector, RewardHistoryInjector,
    PreLaunchInjector, TransactionHistoryInjector, DepositTransactionDetailsInjector, ViewInvoiceInjector,
    WithdrawTransactionDetailsInjector, VerificationInjector, EKYCInjector, VerifyAccountInjector,
    WaitingInjector, BankDetailsInjector, MyWalletInjector, CyneVioInjector,
    ContactUsInjector, WithdrawInjector

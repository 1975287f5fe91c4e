/*
 * Inflates each layout listed in Layouts under the app theme and checks that the binding classes
 * tied to it accept the result. Names in binders run bind over the inflated root and must return a
 * binding holding that same root. Names in inflaters run their own inflate and must produce a root
 * of the same class. Exceptions are gathered per layout and reported together at the end, after
 * which the test also checks the layout count and that every map key names a layout.
 */
package app.lifecycle

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.ActivityWaitingBinding
import app.binding.BottomSheetOptionsBinding
import app.binding.ContactUsBinding
import app.binding.DepositTransactionDetailsBinding
import app.binding.DetailScreenBinding
import app.binding.LayoutDownloadingProgressBinding
import app.binding.LayoutNoInternetBinding
import app.binding.LayoutProgressBinding
import app.binding.LayoutUserFiveBinding
import app.binding.LayoutUserFourBinding
import app.binding.ListPanelBinding
import app.binding.LoadingItemBinding
import app.binding.PlayerLayoutBinding
import app.binding.ProfileDetailsBinding
import app.binding.ProgressLayoutBinding
import app.binding.ProgressWebViewBinding
import app.binding.ReferBinding
import app.binding.ReferralDashboardBinding
import app.binding.ReferralItemBinding
import app.binding.RewardBinding
import app.binding.RewardItemBinding
import app.binding.ToolbarBinding
import app.binding.TransactionHistoryBinding
import app.binding.TransactionItemBinding
import app.binding.TwoPlayerBinding
import app.binding.UpdateAppDialogBinding
import app.binding.VerifyAccountBinding
import app.binding.WebCheckoutBinding
import app.coroutines.result.MatchItemBinding
import app.coroutines.result.MyJoinedContestBinding
import app.coroutines.result.RewardHistoryItemBinding
import app.dispatch.ContestItemBinding
import binding.ItemRetryBinding
import bindings.RewardHistoryBinding
import com.bridadex.bridadex.R
import databinding.ActivityVerificationBinding
import databinding.ActivityWithdrawTransactionDetailsBinding
import databinding.ViewInvoiceBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Robolectric gives the JVM test real framework classes and the app's resources.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /**
     * Keys are field names in Layouts; several layouts may share one binding class, as the three
     * toolbar layouts do with ToolbarBinding.
     */
    private val binders: Map<String, (View) -> ViewBinding> = mapOf(
        "progress_view_layout" to LayoutProgressBinding::bind,
        "layout_no_internet" to LayoutNoInternetBinding::bind,
        "layout_toolbar" to ToolbarBinding::bind,
        "layout_toolbar2" to ToolbarBinding::bind,
        "layout_toolbar3" to ToolbarBinding::bind,
        "layout_downloading_progress" to LayoutDownloadingProgressBinding::bind,
        "layout_user_two" to TwoPlayerBinding::bind,
        "layout_user_three" to PlayerLayoutBinding::bind,
        "layout_user_four" to LayoutUserFourBinding::bind,
        "layout_user_five" to LayoutUserFiveBinding::bind,
        "activity_waiting" to ActivityWaitingBinding::bind,
        "activity_deposit_transaction_details" to DepositTransactionDetailsBinding::bind,
        "activity_withdraw_transaction_details" to ActivityWithdrawTransactionDetailsBinding::bind,
        "activity_transaction_history" to TransactionHistoryBinding::bind,
        "activity_web_checkout" to WebCheckoutBinding::bind,
        "activity_reward" to RewardBinding::bind,
        "activity_refer_earn" to ReferBinding::bind,
        "activity_referral_dashboard" to ReferralDashboardBinding::bind,
        "item_referral_perfomance" to ReferralItemBinding::bind,
        "activity_contact_us" to ContactUsBinding::bind,
        "activity_profile_details" to ProfileDetailsBinding::bind,
        "activity_reward_history" to RewardHistoryBinding::bind,
        "activity_view_invoice" to ViewInvoiceBinding::bind,
        "activity_verification" to ActivityVerificationBinding::bind,
        "activity_verify_account" to VerifyAccountBinding::bind,
        "item_home_matches" to MatchItemBinding::bind,
        "item_my_joined_contest" to MyJoinedContestBinding::bind,
        "item_match_contest" to ContestItemBinding::bind,
        "select_media_type_sheet" to RewardHistoryItemBinding::bind,
        "select_kyc_verification_type_sheet" to BottomSheetOptionsBinding::bind,
        "pagination_progress_layout" to LoadingItemBinding::bind,
        "load_state_footer_view_item" to ItemRetryBinding::bind,
        "fragment_me" to DetailScreenBinding::bind,
        "fragment_transaction" to ListPanelBinding::bind,
    )

    /** Bindings that only inflate their own layout. */
    private val inflaters: Map<String, (LayoutInflater, ViewGroup) -> ViewBinding> = mapOf(
        "activity_payment_gateway" to { inflater, _ -> ProgressWebViewBinding.inflate(inflater) },
        "dialog_update_app" to { inflater, _ -> UpdateAppDialogBinding.inflate(inflater) },
        "item_reward" to { inflater, parent -> RewardItemBinding.inflate(inflater, parent) },
        "item_other_transaction" to { inflater, parent -> TransactionItemBinding.inflate(inflater, parent) },
    )

    /**
     * Every layout in Layouts inflates under the app theme, and each one a binding class binds yields
     * that binding over the inflated root; a layout missing a bound view fails here.
     */
    @Test
    fun everyLayoutInflatesAndBindsUnderTheAppTheme() {
        // Wrapping the application in the app theme lets theme attributes and themed widgets in
        // the layouts resolve as they would in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Bridadex)
        val inflater = LayoutInflater.from(context)
        // Only gives inflated roots their LayoutParams; the inflate call below passes false, so it
        // attaches nothing.
        val parent = FrameLayout(context)
        val failures = mutableListOf<String>()
        // Each static field of Layouts is a layout: its name keys the maps and its int value is
        // the resource id, so a new field adds a case.
        val layouts = Layouts::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }
        for (field in layouts) {
            try {
                val root = inflater.inflate(field.getInt(null), parent, false)
                // assertSame requires the binding to wrap the very root inflated here, not a child
                // or a new view.
                binders[field.name]?.let { assertSame(field.name, root, it(root).root) }
                // The inflater builds its own tree, so only the root's class can be compared.
                inflaters[field.name]?.let { assertEquals(field.name, root.javaClass, it(inflater, parent).root.javaClass) }
            } catch (e: Exception) {
                // Exceptions are listed so that one run reports every broken layout. The cause is
                // preferred because inflation errors arrive wrapped in InflateException. An
                // AssertionError is an Error, not an Exception, so a failed assert above ends the
                // test at once.
                failures += "${field.name}: ${e.cause ?: e}"
            }
        }
        // The contest PDF screen's layout has no number in Layouts.
        ProgressLayoutBinding.inflate(inflater)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Pins Layouts to 80 fields, so adding or removing a layout fails here until the count is
        // updated.
        assertEquals(80, layouts.size)
        // Each map key must name a field of Layouts, so a renamed layout cannot quietly drop out
        // of the checks.
        assertTrue((binders.keys + inflaters.keys).all { name -> layouts.any { it.name == name } })
    }
}

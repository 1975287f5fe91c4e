/*
 * One listener class handles clicks by switching on an integer action code. Each code casts the
 * stored target to one specific activity, fragment, view holder, function or pagination
 * controller. It then performs one UI step on it, such as reloading a page, refreshing a list,
 * opening the wallet or invoice screen, toggling referral fields or retrying a load. The code and
 * target must be paired correctly when the listener is built: every branch casts without checking,
 * so a mismatch throws ClassCastException only when the view is clicked. Codes with no branch of
 * their own, such as 2, 7 or 21, fall through to the pagination retry.
 */
package app.click

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.adapters.HomeFragment
import app.adapters2.TransactionFragment
import app.binding.LoginBinding
import app.binding.WebPageBinding
import app.matches.MatchesFragment
import app.network.ApiStatus
import app.network.ViewState
import app.pagination.PaginationController
import app.braretor.PlayerAdapter
import app.braretor.PlayerViewHolder
import app.format.FormatUtils.Companion.hideView
import app.format.FormatUtils.Companion.makeVisible
import app.viewmodel.ViewModelRefreshLauncher
import com.bridadex.bridadex.ui.contentPage.ContentPageActivity
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import com.bridadex.bridadex.ui.notifications.NotificationsActivity
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import com.bridadex.bridadex.ui.reward.RewardHistoryActivity
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Shared click listener; [action] selects which handling is applied to [target].
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                val activity = target as ContentPageActivity
                // The reload runs only while isReady is true and then sets it false. Further
                // clicks do nothing until isReady becomes true again, so taps cannot stack
                // reloads.
                if (activity.isReady) {
                    // The error flag is cleared before reloading, so the new load starts without
                    // the previous failure recorded.
                    activity.hasError = false
                    val binding = activity.binding as WebPageBinding
                    binding.webView.reload()
                    makeVisible(binding.toolbarBinding.progressView)
                    activity.isReady = false
                }
            }

            5 -> {
                val activity = target as DashboardActivity
                val context = activity.context
                context.startActivity(Intent(context, MyWalletActivity::class.java))
            }

            6 -> {
                val fragment = target as HomeFragment
                // A null adapter only skips the list refresh; the session items are still reloaded
                // with the current session key.
                fragment.matchAdapter?.let { it.refresh() }
                val params = HashMap<String, Any?>()
                params["SessionKey"] = fragment.preferenceManager.getSessionKey()
                fragment.sessionViewModel.loadItems(params)
            }

            8 -> (target as MatchesFragment).adapter?.let { it.refresh() }

            9 -> (target as LeaderboardActivity).loadContestData()
            10 -> {
                val activity = target as LoginActivity
                val binding = activity.binding as LoginBinding
                // The referral code is cleared on every toggle, whether the box was just checked
                // or unchecked. Hiding the group therefore never leaves a stale code behind.
                binding.edtReferralCode.text?.clear()
                if (binding.chkReferral.isChecked) makeVisible(binding.groupReferral)
                else {
                    hideView(binding.groupReferral)
                    hideView(binding.txtReferralCodeMsg)
                }
            }

            11 -> {
                val activity = target as MatchDetailsActivity
                val context = activity.context
                context.startActivity(Intent(context, MyWalletActivity::class.java))
            }

            12 -> (target as MyJoinedContestActivity).contestAdapter?.let { it.refresh() }
            13 -> (target as NotificationsActivity).refresh()
            // The target is called as a no-argument function. A target of any other type fails at
            // the call.
            14 -> (target as () -> Unit)()
            15 -> {
                val activity = target as BrareTorActivity
                val params = HashMap<String, Any?>()
                params["SessionKey"] = activity.preferenceManager.getSessionKey()
                params["MatchGUID"] = activity.matchGuid
                params["ContestGUID"] = activity.contestGuid

                // The state is set to LOADING before the coroutine starts, so anything reading
                // contestState sees loading first.
                activity.contestViewModel.contestState.value = ViewState(ApiStatus.LOADING, null, null, null)
                activity.contestViewModel.viewModelScope.launch {
                    // The refresh is launched in the view model's scope, not a scope tied to the
                    // activity.
                    ViewModelRefreshLauncher(activity.contestViewModel, params).invoke(this)
                }
            }

            16 -> {
                val viewHolder = target as PlayerViewHolder
                val plIndex = viewHolder.bindingAdapterPosition
                // A position of -1 means the holder is not bound to an adapter position at that
                // moment, so the click is ignored. It is also ignored if the adapter is not a
                // PlayerAdapter or returns no item.
                if (plIndex != -1) {
                    val adapter = viewHolder.bindingAdapter
                    val item = (if (adapter is PlayerAdapter) adapter else null)?.getItem(plIndex)
                    // The holder's callback must be a BrareTorActivity, or this cast throws.
                    if (item != null) {
                        (viewHolder.callback as BrareTorActivity).onPlayerSelected(item)
                    }
                }
            }

            // This code follows exactly the same path as 16.
            17 -> {
                val viewHolder = target as PlayerViewHolder
                val plIndex = viewHolder.bindingAdapterPosition
                if (plIndex != -1) {
                    val adapter = viewHolder.bindingAdapter
                    val item = (if (adapter is PlayerAdapter) adapter else null)?.getItem(plIndex)
                    if (item != null) {
                        (viewHolder.callback as BrareTorActivity).onPlayerSelected(item)
                    }
                }
            }

            18 -> (target as RewardHistoryActivity).resetHistory()
            19 -> {
                val activity = target as TransactionHistoryActivity
                val context = activity.context
                context.startActivity(Intent(context, MyWalletActivity::class.java))
            }

            20 -> (target as TransactionFragment).refreshList()
            24 -> {
                val activity = target as DepositTransactionDetailsActivity
                // The invoice screen opens only when a transaction model is present; otherwise the
                // click does nothing.
                activity.transactionModel?.let {
                    val context = activity.context
                    val intent = Intent(context, ViewInvoiceActivity::class.java)
                    intent.putExtra("EXTRA_DATA", it)
                    context.startActivity(intent)
                }
            }

            else -> {
                // The root view is hidden before retrying, so it disappears while the retry runs.
                // A null rootView is skipped and the retry still happens.
                val controller = target as PaginationController
                controller.rootView?.visibility = View.GONE
                controller.paginationCallback.retry()
            }
        }
    }

}

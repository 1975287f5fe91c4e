/*
 * Shows the signed-in user's winnings, playing history and Aadhaar and PAN statuses, and sends
 * taps on its rows to withdraw, transactions, contact, help, logout, profile and the KYC flows.
 * The screen is always drawn by bindUserData from the user saved in preferenceManager, not from
 * values emitted by the view model. bindUserData runs at start-up, on each userDetailsState
 * emission and on each UPDATE_USER_DATA broadcast. fetchProfile asks the view model for a fresh
 * profile, and the KYC launcher calls it again on return. The broadcast receiver is registered in
 * onStart and unregistered in onDestroy.
 */
package com.bridadex.bridadex.ui.dashboard.me

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bridadex.bridadex.R
import com.bridadex.bridadex.ui.contactUs.ContactUsActivity
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import app.ui.actions.BaseBindingFragment
import app.ui.actions.MeProgressCollectJob
import app.ui.actions.MeStateCollectJob
import app.ui.actions.ViewActions
import app.ui.actions.fetchLocation
import app.callbacks.ActionHandler
import app.binding.DetailScreenBinding
import app.viewmodel.ContestPlayersViewModel
import app.format.FormatUtils
import app.utils.AppUtils
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.accountVerification.EKYCActivity
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import kotlinx.coroutines.launch

/**
 * Tap handling runs in onClick, which this fragment registers as the listener for every tappable
 * row in initViews.
 */
class MeFragment: BaseBindingFragment<DetailScreenBinding>(), View.OnClickListener {

    /**
     * Scoped to this fragment; the collectors set up in initViews follow its user state and
     * loading flag.
     */
    val viewModel: ContestPlayersViewModel by viewModels()
    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the result API requires. Any result, including a cancel, refetches the profile so the
     * statuses update either way.
     */
    val kycLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        fetchProfile()
    }
    /**
     * Holds the elapsedRealtime of the last logout dialog shown. It starts at 0, so the first tap
     * passes once the device has been up more than a second.
     */
    private var lastLogoutClick = 0L

    override fun createBinding(): DetailScreenBinding {
        // Inflated with no parent, so no container layout params are applied to the root.
        val root = layoutInflater.inflate(R.layout.fragment_me, null, false)
        return DetailScreenBinding.bind(root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Returns the view already held by binding, so the inflater and container passed in are
        // not used.
        return binding.root
    }

    override fun initViews(view: View) {
        // Binding first shows the saved user right away, before fetchProfile's answer arrives.
        bindUserData()
        binding.mLayoutKYC.setOnClickListener(this)
        binding.mLayoutPANVerification.setOnClickListener(this)
        binding.mLayoutWithdrawCash.setOnClickListener(this)
        binding.mLayoutMyTransactions.setOnClickListener(this)
        binding.mLayoutContactUs.setOnClickListener(this)
        binding.mLayoutHelp.setOnClickListener(this)
        binding.mLayoutLogOut.setOnClickListener(this)
        binding.mLayoutMyStats.setOnClickListener(this)
        binding.imgProfile.setOnClickListener(this)
        // Makes the arrow match the stats panel's starting visibility: up when expanded, down when
        // collapsed.
        if (binding.layStatsBottom.isVisible) {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_up_2)
        } else {
            binding.imgArrow.setImageResource(R.drawable.ic_arrow_down_2)
        }

        fetchProfile()
        lifecycleScope.launch {
            // The emitted value is ignored; bindUserData rereads the saved user instead.
            viewModel.userDetailsState.collect { bindUserData() }
        }
        lifecycleScope.launch {
            // Shows the progress overlay while the view model reports loading.
            viewModel.isLoading.collect { binding.lyProgress.root.isVisible = it }
        }
        // The refreshed user is saved and broadcast; the sign-out answer leads to the login screen.
        lifecycleScope.launch { MeStateCollectJob(this@MeFragment).run() }
        lifecycleScope.launch { MeProgressCollectJob(this@MeFragment).run() }
    }

    override fun onClick(v: View?) {
        // Matches the tapped view by identity against the binding's views; any other view is
        // ignored.
        when (v) {
            binding.mLayoutKYC -> {
                // The host must be a DashboardActivity or the cast throws. The sheet opens only
                // when Aadhaar action is required; otherwise the tap does nothing.
                if ((activity as DashboardActivity).isAadharActionRequired())
                    openBottomSheet()

            }

            binding.mLayoutPANVerification -> {
                // Passing false means a pending PAN gives no toast from this row.
                showKycPrompt(showPanPending = false)
            }

            binding.mLayoutWithdrawCash -> {
                // Withdrawal needs a verified PAN; otherwise the prompt runs with the PAN-pending
                // toast enabled.
                if (!(activity as DashboardActivity).isPanVerified()) {
                    showKycPrompt(showPanPending = true); return
                }
                // A missing user or amount counts as 0.0. Only a strictly positive total opens the
                // withdraw screen: 12.5 opens it, while 0.0 shows the insufficient-winnings toast.
                val total = preferenceManager.getLoginUser()?.winningAmount?.toDouble() ?: 0.0
                if (total > 0) {
                    val context = mContext
                    context.startActivity(Intent(context, WithdrawActivity::class.java))
                } else {
                    val context = mContext
                    val message = getString(R.string.sorry_insufficient_winning_amount)
                    // The toast is skipped when the string resource is blank.
                    if (message.trim().isNotEmpty()) {
                        ToastUtils.showToast(context, message)
                    }
                }
            }

            binding.mLayoutMyTransactions -> {
                val context = mContext
                val intent = Intent(context, TransactionHistoryActivity::class.java)
                // The transaction screen is always opened with EXTRA_ACTION set to false.
                intent.putExtra("EXTRA_ACTION", false)
                context.startActivity(intent)
            }

            binding.mLayoutContactUs -> {
                val context = mContext
                context.startActivity(
                    Intent(
                        context,
                        ContactUsActivity::class.java
                    )
                )
            }

            binding.mLayoutHelp -> {
                // The host is built with Uri.Builder, and the help path is appended as plain text
                // before opening the page with the help title.
                val baseUrl = Uri.Builder()
                    .scheme("https")
                    .encodedAuthority("www.fantasy.example")
                    .build()
                    .toString()
                ToastUtils.showWebPage(
                    mContext,
                    "$baseUrl/help-app",
                    getString(R.string.help),
                )
            }

            binding.mLayoutLogOut -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastLogoutClick < 1000L) return
                // Only the dialog's confirm callback runs ViewActions(this, 0).onStart();
                // cancelling does nothing.
                ToastUtils.showConfirmDialog(
                    mContext,
                    getString(R.string.logout_confirmation),
                    getString(R.string.logout),
                    getString(R.string.cancel)
                ) { ViewActions(this, 0).onStart() }
                // Recorded only after a dialog is requested, so a tap that the debounce rejects
                // does not extend the one-second window.
                lastLogoutClick = SystemClock.elapsedRealtime()
            }

            binding.imgProfile -> {
                startActivity(Intent(mContext, ProfileDetailsActivity::class.java))
            }

            binding.mLayoutMyStats -> {
                // Toggles the stats panel and flips the arrow to match: up when open, down when
                // closed.
                if (binding.layStatsBottom.isVisible) {
                    binding.layStatsBottom.isVisible = false
                    binding.imgArrow.setImageResource(R.drawable.ic_arrow_down_2)
                } else {
                    binding.layStatsBottom.isVisible = true
                    binding.imgArrow.setImageResource(R.drawable.ic_arrow_up_2)
                }

            }

        }
    }

    /**
     * Any broadcast with the UPDATE_USER_DATA action rebinds the screen from the saved user.
     */
    private val mUpdateUserDataBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bindUserData()
        }
    }

    override fun onDestroy() {
        try {
            // Failures here, such as the receiver not being registered, are printed rather than
            // crashing the teardown.
            requireActivity().unregisterReceiver(mUpdateUserDataBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Runs on every start. The receiver is declared exported, as recent platform versions
            // require the flag to be stated explicitly for context-registered receivers.
            ContextCompat.registerReceiver(
                requireContext(),
                mUpdateUserDataBroadcastReceiver, IntentFilter("android.intent.action.UPDATE_USER_DATA"),
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the session key, the user GUID, a comma-separated list of profile fields to return and
     * WithdrawText "Yes". The answer reaches the screen through the collectors started in
     * initViews.
     */
    fun fetchProfile() {
        val params = hashMapOf<String, Any?>(
            "SessionKey" to preferenceManager.getSessionKey(),
            "UserGUID" to preferenceManager.getUserGuId(),
            "Params" to "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint",
            "WithdrawText" to "Yes"
        )
        viewModel.loadPlayers(params)
    }

    /**
     * Helper Methods
     * */

    fun openBottomSheet() {
        // Any exception while showing the sheet is swallowed. The option tapped goes to
        // ActionHandler kind 1: the e-KYC page (the profile is refetched on return) or verification.
        try {
            (activity as DashboardActivity)
                .fetchLocation(mContext, ActionHandler(this, 1))
        } catch (_: Exception) {
        }
    }

    /**
     * Checks are tried in order and the first match wins. Aadhaar action required gives a confirm
     * dialog whose Verify opens the bottom sheet. Aadhaar pending gives a toast. PAN action
     * required launches e-KYC. Otherwise the PAN-pending toast shows only when showPanPending is
     * true. For example, a PAN-row tap with Aadhaar verified and PAN pending does nothing.
     */
    fun showKycPrompt(showPanPending: Boolean) {
        if ((activity as DashboardActivity).isAadharActionRequired()) {
            val message = getString(R.string.error_kyc_not_verified_for_withdraw)
            try {
                ToastUtils.showConfirmDialog(
                    mContext, message,
                    getString(R.string.verify),
                    getString(R.string.cancel)
                ) { openBottomSheet() }
            } catch (_: Exception) {}
        } else if ((activity as DashboardActivity).isAadharPending()) {
            val context = mContext
            val message = getString(R.string.error_kyc_verification_pending)
            if (message.trim().isNotEmpty()) {
                ToastUtils.showToast(context, message)
            }
        } else if ((activity as DashboardActivity).isPanActionRequired()) {
            try {
                val hostActivity = requireActivity()
                // appendEncodedPath leaves "?" and "=" unescaped, so the URL ends in a literal
                // SessionKey query whose value is appended by string concatenation below.
                val url = Uri.Builder()
                    .scheme("https")
                    .encodedAuthority("api.fantasy.example")
                    .appendEncodedPath("web/panverification?SessionKey=")
                    .build()
                    .toString()
                // Launched through kycLauncher, so returning from e-KYC refetches the profile.
                kycLauncher.launch(
                    Intent(hostActivity, EKYCActivity::class.java)
                        .putExtra("EXTRA_URI", url + preferenceManager.getSessionKey())
                        .putExtra(Intent.EXTRA_TITLE, getString(R.string.e_kyc))
                )
            } catch (_: Exception) {}
        } else if (showPanPending) {
            val context = mContext
            val message = getString(R.string.error_pan_verification_pending)
            if (message.trim().isNotEmpty()) {
                ToastUtils.showToast(context, message)
            }
        }
    }

    /**
     * Bind User Specific Data
     * */
    fun bindUserData() {
        try {
            // With no saved user the method returns and leaves the screen as it was. Because of
            // the surrounding catch, any exception stops binding at that point and keeps the
            // fields already set.
            val user = preferenceManager.getLoginUser() ?: return
            binding.txtBalanceValue.text =
                FormatUtils.formatAmount(mContext, user.winningAmount, false)
            AppUtils.loadImage(
                mContext,
                user.profilePic,
                R.drawable.profile_placeholder,
                binding.imgProfile
            )
            // Falls back to the username when the first name is null or empty.
            binding.txtName.text = user.firstName.takeIf { it.isNullOrEmpty() == false }
                ?: user.username
            binding.txtTotalWinningValue.text = FormatUtils.formatAmount(
                mContext,
                user.playingHistory?.totalWinning,
                false
            )
            // Missing or empty counts show "-".
            binding.txtContestValue.text =
                (user.playingHistory?.totalJoinedContest.takeIf { it.isNullOrEmpty() == false }
                    ?: "-")
            binding.txtMatchesValue.text = (
                    user.playingHistory?.totalJoinedMatches.takeIf { it.isNullOrEmpty() == false }
                        ?: "-")

            // Status matching ignores case. Verified, Rejected and Not Submitted show the raw
            // status text, while Pending shows the localized in-progress string. An unrecognized
            // status leaves the previous icon and text in place. The rejection reason is shown
            // only for Rejected.
            val aadharStatus = user.aadharStatus
            if (aadharStatus.equals("Verified", ignoreCase = true)) {
                binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_verified)
                binding.txtKYCStatus.text = user.aadharStatus
                binding.txtKYCRejectReasion.isVisible = false
            } else if (user.aadharStatus.equals("Rejected", ignoreCase = true)) {
                binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_unverified)
                binding.txtKYCStatus.text = user.aadharStatus
                binding.txtKYCRejectReasion.text = user.kycRejectionMessage
                binding.txtKYCRejectReasion.isVisible = true
            } else if (user.aadharStatus.equals("Pending", ignoreCase = true)) {
                binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_inprogress)
                binding.txtKYCStatus.text = getString(R.string.in_progress)
                binding.txtKYCRejectReasion.isVisible = false
            } else if (user.aadharStatus.equals("Not Submitted", ignoreCase = true)) {
                binding.imKYCStatus.setImageResource(R.drawable.ic_kyc_pending)
                binding.txtKYCStatus.text = user.aadharStatus
                binding.txtKYCRejectReasion.isVisible = false
            }
            // PAN uses the same mapping as Aadhaar, with its own icon, text and rejection-reason
            // views.
            if (user.panStatus.equals("Verified", ignoreCase = true)) {
                binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_verified)
                binding.txtPANStatus.text = user.panStatus
                binding.txtPANRejectionReason.isVisible = false
            } else if (user.panStatus.equals("Rejected", ignoreCase = true)) {
                binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_unverified)
                binding.txtPANStatus.text = user.panStatus
                binding.txtPANRejectionReason.text = user.panRejectionMessage
                binding.txtPANRejectionReason.isVisible = true
            } else if (user.panStatus.equals("Pending", ignoreCase = true)) {
                binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_inprogress)
                binding.txtPANStatus.text = getString(R.string.in_progress)
                binding.txtPANRejectionReason.isVisible = false
            } else if (user.panStatus.equals("Not Submitted", ignoreCase = true)) {
                binding.imgPANStatus.setImageResource(R.drawable.ic_kyc_pending)
                binding.txtPANStatus.text = user.panStatus
                binding.txtPANRejectionReason.isVisible = false
            }
            // PAN verification is offered only once Aadhaar is verified
            binding.mLayoutPANVerification.isVisible = user.aadharStatus.equals("Verified", ignoreCase = true)

        } catch (e: Exception) {
        }
    }
}

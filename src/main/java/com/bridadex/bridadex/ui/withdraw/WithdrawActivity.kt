/*
 * Shows a withdrawal screen with the user's winning balance, their saved bank details and
 * verification status, an amount field and a choice between bank and UPI transfer. Typing an
 * amount asks withdrawViewModel for TDS, and the three collectors launched in setupViews react to
 * the withdraw state, TDS and details results. Continue checks the amount, the balance, the UPI id
 * and the bank status in turn, and launches the submit job only when every check passes. Returning
 * from BankDetailsActivity reloads the profile through tdsViewModel.loadPlayers. createBinding
 * builds ActivityWithdrawBinding by hand, looking up each child view by id.
 */
package com.bridadex.bridadex.ui.withdraw

import app.binding.ToolbarBinding

import app.binding.LayoutProgressBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.models.BankDetailsModel
import com.bridadex.bridadex.models.WithdrawTDSModel
import com.bridadex.bridadex.ui.bankDetails.BankDetailsActivity
import com.bridadex.bridadex.ui.base.BaseActivity
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomRadioButton
import com.bridadex.bridadex.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityWithdrawBinding
import app.format.FormatUtils.Companion.formatAmount
import app.format.hideView
import app.network.ApiStatus
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.tds.TdsDetailsDialog
import app.flow.StringUtils
import app.utils.ToastUtils
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.launchSyncScopeJob
import app.withdraw.WithdrawCheckedListener
import app.withdraw.collectWithdrawDetails
import app.withdraw.collectWithdrawState
import app.withdraw.collectWithdrawTds
import java.math.BigDecimal
import java.util.HashMap
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WithdrawActivity : Hilt_WithdrawActivity<ActivityWithdrawBinding>(),
    View.OnClickListener {

    companion object { const val DEFAULT_FLAG = 0 }

    /**
     * Read only when the TDS details dialog opens; nothing in this class assigns it, so the dialog
     * gets a null extra until it is set elsewhere.
     */
    var tdsModel: WithdrawTDSModel? = null
    /**
     * Activity-scoped through viewModels(), so it survives configuration changes; it carries the
     * TDS calculation and the submit state.
     */
    val withdrawViewModel: ContestFeatureViewModel by viewModels()
    /**
     * Trimmed text of edtAmount, kept by the text watcher; it starts as "", which parses to null
     * and is treated as zero by every check below.
     */
    var amount: String = ""
    val tdsViewModel: ContestPlayersViewModel by viewModels()
    var upiId: String = ""
    /**
     * Elapsed-realtime milliseconds of the last Continue tap that got past the debounce; 0 at
     * start, so the first tap is never ignored.
     */
    var lastClickTime: Long = 0
    val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires; the callback ignores the result code and reloads data
     * even when the user cancels.
     */
    val bankDetailsLauncher = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultCallback { result ->

            loadWithdrawData()
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.withdraw_cash))

        // Default state before details are known: INVISIBLE keeps the bank group's layout space
        // while the add-bank prompt shows; showBankDetails swaps these when details exist.
        binding.groupBankInfo.setVisibility(View.INVISIBLE)
        binding.txtAddBankDetails.setVisibility(View.VISIBLE)

        showWinningBalance()
        // A null user, null bank media or null details object leaves the default state above
        // unchanged.
        showBankDetails(preferenceManager.getLoginUser()?.mediaBANK?.mediaCaptionDetails)
        resetTdsView()

        // Each change keeps the amount and asks for its TDS; an empty or zero amount hides the TDS.
        binding.edtAmount.doAfterTextChanged { text ->
            amount = text?.toString()?.trim().orEmpty()
            // Unparsable text counts as zero, so "abc", "" and "0.00" all hide the TDS, while
            // "150" sends a request; a request is sent on every keystroke that leaves a positive
            // amount.
            if ((amount.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO) > java.math.BigDecimal.ZERO) {
                val params = hashMapOf<String, Any?>(
                    "SessionKey" to preferenceManager.getSessionKey(),
                    "Amount" to amount
                )
                // LOADING is published before the coroutine starts so the TDS collector can show
                // progress at once, before the call returns.
                withdrawViewModel.withdrawTDSSate.value = ViewState(ApiStatus.LOADING, null, null, null)
                withdrawViewModel.viewModelScope.launch { withdrawViewModel.calculateWithdrawTds(params) }
            } else {
                resetTdsView()
            }
        }

        binding.txtAddBankDetails.setOnClickListener(this)
        binding.imgEditAccNo.setOnClickListener(this)
        binding.txtTDSDetails.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)

        binding.radioGroup.setOnCheckedChangeListener(WithdrawCheckedListener(this))

        // The server-provided message wins only when it is non-empty; a null user, null message or
        // "" falls back to the local string.
        val withdrawMessage =
            preferenceManager.getLoginUser()?.withdrawTextMessage?.takeIf { it.isNotEmpty() }
                ?: getString(StringIds.withdraw_limit_note)
        binding.txtWithdrawLimitNote.setText(withdrawMessage)

        // Each collector runs in its own coroutine in lifecycleScope, so they run independently
        // and are all cancelled when the activity is destroyed.
        lifecycleScope.launch { collectWithdrawState() }
        lifecycleScope.launch { collectWithdrawTds() }
        lifecycleScope.launch { collectWithdrawDetails() }

        // Fetches a fresh profile on every setup, in addition to the cached user shown above.
        loadWithdrawData()
    }

    /**
     * Shows the cached user's winningAmount formatted by formatAmount; a null user or any
     * exception while formatting leaves the text as it was.
     */
    fun showWinningBalance() {
        try {
            preferenceManager.getLoginUser()?.let {
                binding.txtWinningBalance.setText(
                    formatAmount(
                        context,
                        it.winningAmount,
                        false
                    )
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds the profile request from the session key, user GUID, a field list and the
     * WithdrawText flag, and hands it to tdsViewModel.loadPlayers; it also runs after every return
     * from BankDetailsActivity.
     */
    fun loadWithdrawData() {
        val param = HashMap<String, Any?>()
        param["SessionKey"] = preferenceManager.getSessionKey()
        param["UserGUID"] = preferenceManager.getUserGuId()
        // Comma-separated names of the profile fields requested, sent as a single string value.
        param["Params"] =
            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
        param["WithdrawText"] = "Yes"
        tdsViewModel.loadPlayers(param)
    }

    /**
     * Puts the default amount text back and hides the TDS block; used at setup and whenever the
     * entered amount is not positive.
     */
    fun resetTdsView() {
        binding.txtTDS.text = getString(StringIds.indian_default_amount)
        binding.layTDS.hideView()
    }

    /**
     * Fills bank name and account number, then picks icon and status text from the cached user's
     * bankStatus; a null argument does nothing, and any exception leaves the views partly updated.
     */
    fun showBankDetails(mediaCaptionDetails: BankDetailsModel?) {
        try {
            mediaCaptionDetails?.let { media ->

                binding.txtBank.setText(media.bankName)
                binding.txtAccountNo.setText(media.accountNumber)

                // Matches ignore case, so "verified" and "VERIFIED" take the first branch; a null
                // or unlisted status matches no branch and keeps the current icon and status text.
                when {
                    preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Verified",
                        true
                    ) -> {
                        binding.imBankStatus.setImageResource(Drawables.ic_kyc_verified)
                        binding.txtBankStatus.setText(preferenceManager.getLoginUser()?.bankStatus)
                        binding.txtBankRejectionReasion.visibility = View.GONE
                    }

                    preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Rejected",
                        true
                    ) -> {
                        binding.imBankStatus.setImageResource(Drawables.ic_kyc_unverified)
                        binding.txtBankStatus.setText(preferenceManager.getLoginUser()?.bankStatus)
                        binding.txtBankRejectionReasion.setText(preferenceManager.getLoginUser()?.banKycRejectionMessage)
                        binding.txtBankRejectionReasion.visibility = View.VISIBLE
                    }

                    preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Pending",
                        true
                    ) -> {
                        binding.imBankStatus.setImageResource(Drawables.ic_kyc_inprogress)
                        // Pending shows the localized in-progress string instead of the raw
                        // status, unlike the other three branches.
                        binding.txtBankStatus.setText(getString(StringIds.in_progress))
                        binding.txtBankRejectionReasion.visibility = View.GONE
                    }

                    preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Not Submitted",
                        true
                    ) -> {
                        binding.imBankStatus.setImageResource(Drawables.ic_kyc_pending)
                        binding.txtBankStatus.setText(preferenceManager.getLoginUser()?.bankStatus)
                        binding.txtBankRejectionReasion.visibility = View.GONE
                    }
                }

                // Only "Not Submitted" brings back the add-bank prompt; every other status, null
                // included, shows the bank info group, e.g. a null status gives a visible group
                // with the previous icon.
                if (preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Not Submitted",
                        true
                    )
                ) {
                    binding.txtAddBankDetails.visibility = View.VISIBLE
                    binding.groupBankInfo.visibility = View.INVISIBLE
                } else {
                    binding.txtAddBankDetails.visibility = View.INVISIBLE
                    binding.groupBankInfo.visibility = View.VISIBLE
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The when compares the clicked view by equality with each bound view; any other view falls to
     * the empty branch.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.txtAddBankDetails, binding.imgEditAccNo -> {
                // Editing is blocked only while the status is Pending; a null status gives equals
                // false, so the negation opens BankDetailsActivity.
                if (!preferenceManager.getLoginUser()?.bankStatus.equals(
                        "Pending",
                        true
                    )
                ) {
                    val intent = Intent(context, BankDetailsActivity::class.java)
                    intent.putExtra("EXTRA_IS_FROM", "Edit")
                    bankDetailsLauncher.launch(intent)
                }
            }

            binding.txtTDSDetails -> {
                // Hides the keyboard before the dialog shows; failures here are ignored so the
                // dialog still opens.
                val imm = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                try {
                    val currentFocus = context.window.currentFocus
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                } catch (_: java.lang.Exception) {
                }
                try {
                    val args = Bundle()
                    // The model goes in as a Serializable extra under EXTRA_DATA;
                    // setCancelable(false) means back presses and outside touches don't close the
                    // dialog.
                    args.putSerializable("EXTRA_DATA", this.tdsModel)
                    val dialog: TdsDetailsDialog = TdsDetailsDialog()
                    dialog.setArguments(args)
                    dialog.setCancelable(false)
                    dialog.show(supportFragmentManager, "")
                } catch (e: java.lang.Exception) {
                }
            }

            // Checks run in a fixed order and the first failure shows one toast and stops: empty
            // amount, non-positive amount, amount above balance, empty UPI id, malformed UPI id,
            // unverified bank.
            binding.btnContinue -> {
                val imm = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                try {
                    val currentFocus = context.window.currentFocus
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                } catch (_: java.lang.Exception) {
                }
                // Ignore taps repeated within one second
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return
                }
                if (isBlank(binding.edtAmount)) {
                    val error = getString(StringIds.error_enter_amount)
                    // A toast is shown only for a non-null, non-empty message, so an empty string
                    // resource shows nothing.
                    if (error != null && StringUtils.length(error) != 0) {
                        ToastUtils.show(context, error)
                    }
                } else if ((amount.toBigDecimalOrNull() ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) <= 0) {
                    val error = getString(StringIds.error_amount_should_non_zero)
                    if (error != null && StringUtils.length(error) != 0) {
                        ToastUtils.show(context, error)
                    }
                } else {
                    val enteredAmount = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    // A null or unparsable winning amount becomes zero, and then any positive
                    // amount fails the next check.
                    val winningBalance =
                        preferenceManager.getLoginUser()?.winningAmount?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO

                    // Example: entering "500.50" with a winning balance of "500" gives compareTo
                    // 1, so the toast shows; "500.00" against "500" gives 0 and passes.
                    if (enteredAmount.compareTo(winningBalance) > 0) {
                        val error = getString(StringIds.error_withdraw_amount_can_not_greater_than_winning_amount)
                        if (error != null && StringUtils.length(error) != 0) {
                            ToastUtils.show(context, error)
                        }
                    } else if (binding.rbUPI.isChecked && isBlank(binding.edtUPIID)) {
                        val error = getString(StringIds.error_upi_id)
                        if (error != null && StringUtils.length(error) != 0) {
                            ToastUtils.show(context, error)
                        }
                    } else if (binding.rbUPI.isChecked && !binding.edtUPIID.text?.trim().toString()
                            .matches("[\\w.-]{2,256}@[a-zA-Z]{2,64}$".toRegex())
                    ) {
                        val error = getString(StringIds.error_invalid_upi_id)
                        if (error != null && StringUtils.length(error) != 0) {
                            ToastUtils.show(context, error)
                        }
                    } else if (binding.rbBank.isChecked && preferenceManager.getLoginUser()?.bankStatus.equals(
                            "Verified",
                            true
                        ) == false
                    ) {

                        val error = getString(StringIds.error_bank_verified)
                        if (error != null && StringUtils.length(error) != 0) {
                            ToastUtils.show(context, error)
                        }
                    } else {
                        // Reached only after every check passes; UpiId is added only when the UPI
                        // option is checked, and Amount is the trimmed text kept by the watcher.
                        val param = HashMap<String, Any?>()
                        param["SessionKey"] = preferenceManager.getSessionKey()
                        param["UserGUID"] = preferenceManager.getUserGuId()
                        param["PaymentGateway"] = "Bank"
                        if (binding.rbUPI.isChecked) {
                            param["UpiId"] = binding.edtUPIID.text?.trim().toString()
                        }
                        param["Amount"] = amount

                        // LOADING is set before the job starts so the state collector can react at
                        // once, before the network result.
                        withdrawViewModel.submitState.value =
                            ViewState(ApiStatus.LOADING, null, null, null)
                        withdrawViewModel.viewModelScope.launch {
                            withdrawViewModel.launchSyncScopeJob(param)
                        }
                    }
                }
                // Set after every tap that passed the debounce, including ones rejected by
                // validation, so each such tap starts a new one-second window; taps ignored above
                // don't move it.
                this.lastClickTime = SystemClock.elapsedRealtime()
            }

            else -> {}
        }
    }

    // Inflates the layout and fails when a required child view is missing
    override fun createBinding(): ActivityWithdrawBinding {
        // Inflated with no parent and not attached, so the layout's root view is returned and its
        // layout params come from the root element alone.
        val view = layoutInflater.inflate(Layouts.activity_withdraw, null, false)
        // id always holds the view being looked up, so when a lookup fails and run returns early,
        // the exception below names that view; a missing edtUPIID, for example, reports
        // ViewIds.edtUPIID.
        var id = ViewIds.btnContinue
        run {
            // Each lookup leaves run through return@run on a missing view; views whose results are
            // discarded, such as btnVerify and the Flow helpers, are still required.
            val btnContinue = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.btnVerify
            ViewBindings.findChildViewById<View>(view, id) as MyCustomConstraintLayout? ?: return@run
            id = ViewIds.edtAmount
            val edtAmount = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText? ?: return@run
            id = ViewIds.edtUPIID
            val edtUPIID = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText? ?: return@run
            id = ViewIds.flowGroup
            ViewBindings.findChildViewById<View>(view, id) as Flow? ?: return@run
            id = ViewIds.flowGroup1
            ViewBindings.findChildViewById<View>(view, id) as Flow? ?: return@run
            id = ViewIds.groupBankInfo
            val groupBankInfo = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run
            id = ViewIds.groupUPIID
            val groupUPIID = ViewBindings.findChildViewById<View>(view, id) as Group? ?: return@run
            id = ViewIds.imBankStatus
            val imBankStatus = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = ViewIds.imgEditAccNo
            val imgEditAccNo = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = ViewIds.include
            val include = ViewBindings.findChildViewById<View>(view, id) as View? ?: return@run
            // The toolbar binding is built from the included view but is not passed to
            // ActivityWithdrawBinding.
            ToolbarBinding.bind(include)
            id = ViewIds.layBankDetails
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.layTDS
            val layTDS = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.layTDSParent
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.layTDSProgress
            val layTDSProgress = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.layWinningBalance
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.layWithdrawLimitInfo
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.lblAmount
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lblBankDetails
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lblEnterUPI
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lblTDS
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lblTransferTo
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lblYourWinning
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.lyProgress
            val lyProgress = ViewBindings.findChildViewById<View>(view, id) as View? ?: return@run
            val lyProgressBinding = LayoutProgressBinding.bind(lyProgress)
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            id = ViewIds.radioGroup
            val radioGroup = ViewBindings.findChildViewById<View>(view, id) as RadioGroup? ?: return@run
            id = ViewIds.rbBank
            val rbBank = ViewBindings.findChildViewById<View>(view, id) as MyCustomRadioButton? ?: return@run
            id = ViewIds.rbUPI
            val rbUPI = ViewBindings.findChildViewById<View>(view, id) as MyCustomRadioButton? ?: return@run
            id = ViewIds.txtAccountNo
            val txtAccountNo = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtAddBankDetails
            val txtAddBankDetails = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtBank
            val txtBank = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtBankRejectionReasion
            val txtBankRejectionReasion = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtBankStatus
            val txtBankStatus = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtTDS
            val txtTDS = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtTDSDetails
            val txtTDSDetails = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtWinningBalance
            val txtWinningBalance = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtWithdrawLimitNote
            val txtWithdrawLimitNote = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            // Because run is inline, this return leaves createBinding itself, so the throw below
            // runs only after a return@run.
            return ActivityWithdrawBinding(
                root, btnContinue, edtAmount, edtUPIID,
                groupBankInfo, groupUPIID, imBankStatus, imgEditAccNo, layTDS,
                layTDSProgress, lyProgressBinding, radioGroup, rbBank, rbUPI,
                txtAccountNo, txtAddBankDetails, txtBank, txtBankRejectionReasion, txtBankStatus,
                txtTDS, txtTDSDetails, txtWinningBalance, txtWithdrawLimitNote
            )
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

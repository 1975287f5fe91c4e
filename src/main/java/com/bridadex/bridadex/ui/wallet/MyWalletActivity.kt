/*
 * Shows the user's wallet balances and takes an add-cash amount, an optional coupon and an
 * optional GST number, then starts a payment through one of two gateway screens. setupViews wires
 * the clicks and collects the view models' state flows, and codeAsStatus turns any answer whose
 * ResponseCode is not 200 into an error. Add Cash first needs a state name from the device
 * location; it is geocoded and checked by the server before the Add Cash button is restored. After
 * the payment screen returns, the transaction is loaded, then the profile is fetched again, saved
 * and drawn into the balance fields.
 */
package com.bridadex.bridadex.ui.wallet

import com.bridadex.bridadex.ui.base.BaseActivity

import app.binding.ToolbarBinding

import app.binding.LayoutProgressBinding

import com.bridadex.bridadex.R

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.bridadex.bridadex.App
import com.bridadex.bridadex.ui.accountVerification.EKYCActivity
import com.bridadex.bridadex.ui.refer.ReferAndEarnActivity
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormScreenBinding
import app.utils.ToastUtils
import app.format.FormatUtils.Companion.formatAmount
import app.format.hideView
import app.format.makeVisible
import app.format.setTextFieldEnabled
import app.location.LocationFetcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.drop
import com.bridadex.bridadex.models.AddCashToWalletModel
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity
import app.network.ApiStatus
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.utils.AppUtils
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.ResultViewModel
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Every registered view routes its click to onClick, which picks the branch by comparing the
 * clicked view with the binding's views. The fields below carry the add-cash flow across the
 * asynchronous answers that the collectors in setupViews receive.
 */
@AndroidEntryPoint
class MyWalletActivity : Hilt_MyWalletActivity<FormScreenBinding>(),
    View.OnClickListener {
    /**
     * Set from a successful coupon answer and cleared whenever the coupon is reset; submitPayment
     * sends it as CouponGUID only when it is non-empty.
     */
    private var couponGuid: String? = null
    /** The order whose payment screen is open. */
    private var paymentTransactionId: String? = null
    /**
     * True only between Add Cash sending a changed GST number and the answer to it. The GST
     * collector then goes on to submitPayment on success, or drops the flag on error. A GST number
     * sent with the Submit GST button leaves the flag false, so no payment follows.
     */
    private var gstUpdatePending: Boolean = false
    /**
     * Holds the fetcher created by requestLocation until onLocationChanged clears it.
     */
    private var locationFetcher: LocationFetcher? = null
    private var latLng: LatLng? = null
    /**
     * Stays 0 until a location problem is seen. It becomes 1 after the permission is refused, 2
     * while location services are off, and 3 after the server rejects the state. Only 3 makes
     * showLocationError show the restricted panel, and only 3 makes Share Location and Close
     * finish the activity. onResume shows the GPS text only for 2.
     */
    private var locationState: Int = 0
    /**
     * The trimmed text of the amount field, kept current by the watcher in setupViews.
     * submitPayment and the coupon request send this value instead of reading the field again.
     */
    private var amount: String = ""
    /**
     * Shared by every guarded button, so a tap on one of them also blocks the others for the next
     * second.
     */
    private var lastClickTime: Long = 0
    private var selectedCoupon: String? = null
    /**
     * True while a coupon accepted by the server is attached. It makes the Apply/Remove button
     * remove the coupon locally, and it makes any later amount edit reset the coupon.
     */
    private var couponApplied = false
    /**
     * Prefilled from the launching intent. It is only placed in the coupon field and is sent when
     * the user taps Apply.
     */
    private var offerCode: String? = ""
    /**
     * Holds paymentState and transactionState, the two steps of creating a payment and then
     * confirming it by transaction id.
     */
    private val contestRepository by viewModels<ContestFeatureViewModel>()
    /**
     * Holds the coupon and state-check answers.
     */
    private val resultViewModel by viewModels<ResultViewModel>()
    /**
     * Holds the profile and GST answers. The profile answer feeds the balances, and the GST answer
     * can continue into a payment.
     */
    private val playersViewModel by viewModels<ContestPlayersViewModel>()
    /**
     * Every return from a screen started through this launcher runs afterPayment, whatever the
     * result code: the two gateway screens and the e-KYC page opened from Withdraw. With no stored
     * transaction id, afterPayment only reloads the profile.
     */
    val paymentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { afterPayment() }
    /**
     * Its callback reloads the profile when a screen started through it returns.
     */
    private val secondActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadWithdrawParams() }

    /**
     * The steps run in this order: prefill from the intent, draw balances from the stored profile,
     * register the listeners, match the arrow icons to the layout, start the collectors, and
     * finally ask the server for a fresh profile. Starting the collectors before that request lets
     * them see its answer.
     */
    override fun setupViews() {
        val strMyWallet = getString(StringIds.my_wallet)
        setupToolbar(Drawables.ic_back, strMyWallet)
        // Each change keeps the amount, shows the clear icon for a non-empty amount and drops an
        // applied coupon, which was validated for the old amount.
        binding.edtAmount.doAfterTextChanged { text ->
            amount = text?.toString()?.trim().orEmpty()
            binding.imgClearAmount.visibility = if (amount.isEmpty()) View.GONE else View.VISIBLE
            if (couponApplied) {
                resetCoupon()
            }
        }
        if (intent.hasExtra("EXTRA_AMOUNT")) {
            try {
                val extra = intent.getStringExtra("EXTRA_AMOUNT")
                if (extra != null && extra.isNotEmpty()) {
                    val amountDecimal = extra.toDoubleOrNull()
                    val amountInt = amountDecimal?.toInt() ?: ""
                    amount = amountInt.toString()


                    // setText goes through the watcher registered above, which sets amount again
                    // from the field.
                    binding.edtAmount.setText(amount)
                }
            } catch (ex: Exception) {
            }

        }
        // The code is only shown in the field; nothing is validated until Apply is tapped.
        if (intent.hasExtra("EXTRA_OFFER_CODE")) {
            offerCode = intent.getStringExtra("EXTRA_OFFER_CODE")
            if (offerCode != null && offerCode!!.isNotEmpty()) {
                binding.edtCouponCode.setText(offerCode)
            }
        }

        // This runs before the check-box listener below is registered, so its setChecked does not
        // reach that listener. That is why loadUserBalances makes the GST field visible itself.
        loadUserBalances()

        binding.layTop.setOnClickListener(this)
        binding.btnBalance.setOnClickListener(this)
        binding.txt100.setOnClickListener(this)
        binding.txt200.setOnClickListener(this)
        binding.txt300.setOnClickListener(this)
        binding.txt400.setOnClickListener(this)
        binding.imgClearAmount.setOnClickListener(this)
        binding.txtApplyRemove.setOnClickListener(this)
        binding.btnSubmitGSTNo.setOnClickListener(this)
        binding.btnAddCash.setOnClickListener(this)
        binding.btnAddCash1.setOnClickListener(this)
        binding.btnWithdraw.setOnClickListener(this)
        binding.btnEarnPoint.setOnClickListener(this)
        binding.btnEarnCash.setOnClickListener(this)
        binding.btnEarnBonus.setOnClickListener(this)
        binding.imgArrowUp.setOnClickListener(this)
        binding.btnShareLocation.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)

        // The arrow icons follow whatever visibility the layout starts with, so later toggles in
        // onClick stay in step with them.
        if (binding.layBottom.visibility == View.VISIBLE) {
            binding.imgArrow.setImageResource(Drawables.ic_arrow_up)
        } else {
            binding.imgArrow.setImageResource(Drawables.ic_arrow_down)
        }

        // Expanded shows the up arrow, top-corner background and dimmed overlay; collapsed shows
        // the down arrow, fully rounded background and a transparent overlay. The balance toggle
        // in onClick switches between the same two sets.
        if (binding.layBalanceBottom.visibility == View.VISIBLE) {
            binding.imgArrow1.setImageResource(Drawables.ic_arrow_up)
            binding.btnBalance.setBackgroundResource(Drawables.bg_yellow_top_corners)
            binding.mLayoutTopBalance.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack70))
        } else {
            binding.imgArrow1.setImageResource(Drawables.ic_arrow_down)
            binding.btnBalance.setBackgroundResource(Drawables.bg_yellow_radius_ten)
            binding.mLayoutTopBalance.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        // Unchecking only hides the GST field. Its text is kept, but validateGst and submitPayment
        // ignore it while the box is unchecked.
        binding.chkUseGST.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.layGSTNumber.makeVisible()
            } else {
                binding.layGSTNumber.hideView()
            }
        }
        // On success the coupon id is kept and the field is locked. On error resetCoupon clears
        // the field, so a rejected code has to be typed again.
        lifecycleScope.launch {
            resultViewModel.couponState.map(::codeAsStatus).collect { response ->
                when (response.status) {
                    ApiStatus.SUCCESS -> {
                        couponApplied = true
                        couponGuid = response.data?.result?.couponGUID
                        binding.edtCouponCode.setTextFieldEnabled(false)
                        val message = response.message
                        val activity = context
                        if (activity != null && message != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                    }
                    ApiStatus.ERROR -> {
                        couponApplied = false
                        couponGuid = null
                        resetCoupon()
                        val message = response.message
                        val activity = context
                        if (activity != null && message != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                    }
                    else -> {}
                }
            }
        }
        // A GST answer leads to a payment only when Add Cash started it. An answer to the Submit
        // GST button just ends here, showing a toast on error.
        lifecycleScope.launch {
            playersViewModel.gstState.map(::codeAsStatus).collect { response ->
                when (response.status) {
                    ApiStatus.SUCCESS -> {
                        if (gstUpdatePending) {
                            gstUpdatePending = false
                            submitPayment()
                        }
                    }
                    ApiStatus.ERROR -> {
                        val message = response.message
                        val activity = context
                        if (activity != null && message != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                        if (gstUpdatePending) {
                            gstUpdatePending = false
                        }
                    }
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            // The state the view model kept from before a recreation is skipped.
            contestRepository.paymentState.drop(1).map(::codeAsStatus).collect { response ->
                when (response.status) {
                    // The full-screen progress stays up from submitPayment until the answer
                    // arrives.
                    ApiStatus.LOADING -> {
                        binding.lyProgress.root.visibility = View.VISIBLE
                    }
                    ApiStatus.SUCCESS -> {
                        binding.lyProgress.root.visibility = View.GONE
                        gstUpdatePending = false
                        // openPayment picks the gateway screen from the order, or asks for the
                        // transaction at once when there is none.
                        openPayment(response.data?.result)
                    }
                    ApiStatus.ERROR -> {
                        binding.lyProgress.root.visibility = View.GONE
                        val message = response.message
                        val activity = context
                        if (activity != null && message != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                        // Dropping the flag means a later GST answer cannot start a payment the
                        // user did not ask for again.
                        if (gstUpdatePending) {
                            gstUpdatePending = false
                        }
                    }
                    else -> {}
                }
            }
        }
        // A confirmed transaction triggers a profile reload, so the new balances arrive through
        // the profile collector. An error leaves the balances as they were.
        lifecycleScope.launch {
            contestRepository.transactionState.map(::codeAsStatus).collect { response ->
                when (response.status) {
                    ApiStatus.SUCCESS -> {
                        binding.lyProgress.root.visibility = View.GONE
                        loadWithdrawParams()
                    }
                    ApiStatus.ERROR -> {
                        binding.lyProgress.root.visibility = View.GONE
                        val message = response.message
                        val activity = context
                        if (activity != null && message != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                    }
                    else -> {}
                }
            }
        }
        // This flow is not passed through codeAsStatus. The user is stored only for ResponseCode
        // 200, but loadUserBalances runs on any SUCCESS and then draws whatever profile is stored.
        lifecycleScope.launch {
            playersViewModel.profileState.collect { response ->
                if (response.status == ApiStatus.SUCCESS) {
                    // The refreshed profile is stored first: the balances are read from it.
                    if (response.data?.responseCode == 200) response.data?.result?.let { preferenceManager.saveUser(it) }
                    loadUserBalances()
                }
            }
        }
        // Success restores the Add Cash button. An error marks the state as restricted and uses
        // the server message as both title and body, with Cancel as the button text.
        lifecycleScope.launch {
            resultViewModel.stateCheckState.map(::codeAsStatus).collect { response ->
                when (response.status) {
                    ApiStatus.SUCCESS -> {
                        showLocationEnabled()
                    }
                    ApiStatus.ERROR -> {
                        locationState = 3
                        val message = response.message ?: ""
                        showLocationError(message, Drawables.error_location_permission, message, getString(StringIds.cancel))
                    }
                    else -> {}
                }
            }
        }
        try {
            LayoutProgressBinding.bind(
                layoutInflater.inflate(
                    Layouts.progress_view_layout,
                    null,
                    false
                )
            )
            // A second collector on the same GST flow, taken unmapped, that shows the small GST
            // progress only while the status is LOADING.
            lifecycleScope.launch {
                playersViewModel.gstState.collect { response ->
                    binding.layGSTProgress.visibility =
                        if (response.status == ApiStatus.LOADING) View.VISIBLE else View.GONE
                }
            }
        } catch (ex: Exception) {
        }

        // The profile answer reaches the profile collector above, which saves it and redraws the
        // balances.
        loadWithdrawParams()
    }

    /**
     * Only the location permission request is handled here. When it is granted, the screen is
     * restored if location services are on, or it asks for GPS. When it is refused, the permission
     * panel is shown and a dialog offers the app's system settings.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            val fetcher = locationFetcher
            if (fetcher != null && requestCode == REQUEST_CHECK_SETTINGS) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetcher.checkSettings()
                }
            }
            // Only the first result is read, because requestLocation asks for a single permission.
            // An empty result, which Android gives when the request is interrupted, takes the
            // refused path.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val context = context
                if (isLocationEnabled(context)) {
                    // The Add Cash panel is shown again before a location is known. The server
                    // state check that follows the new fetch can still replace it with the
                    // restricted panel.
                    showLocationEnabled()
                    requestLocation()
                } else {
                    locationState = 2
                    val title = getString(StringIds.enable_gps)
                    val body = getString(StringIds.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state)
                    val buttonText = getString(StringIds.allow_location_to_proceed)
                    showLocationError(title, Drawables.error_location_permission, body, buttonText)
                }
            } else {
                // Refusal sets state 1. Add Cash keeps the permission text, and a tap on it (while
                // stateName is empty) calls requestLocation, which asks again.
                locationState = 1
                val title = getString(StringIds.location_permission)
                val body = getString(StringIds.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state)
                val buttonText = getString(StringIds.allow_location_to_proceed)
                showLocationError(title, Drawables.error_location_permission, body, buttonText)
                val subtitle = getString(StringIds.permissions_location_required)
                val button1Text = getString(StringIds.go_to_settings)
                val button2Text = getString(StringIds.cancel)
                ToastUtils.showConfirm(
                    context,
                    subtitle,
                    button1Text,
                    button2Text
                ) {
                    // Opens this app's system settings page so the permission can be granted
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    startActivity(settingsIntent)
                }
            }
        }
    }

    /**
     * The location is checked again each time the screen returns, including after the user comes
     * back from the settings page. If the permission is granted and location is on, a new fetch
     * starts. Otherwise the error text depends on state: 2 gives the GPS text, and any other value
     * gives the permission text.
     */
    override fun onResume() {
        super.onResume()
        val permission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (permission == PackageManager.PERMISSION_GRANTED
            && isLocationEnabled(context)
        ) {
            requestLocation()
        } else if (locationState == 2) {
            val title = getString(StringIds.enable_gps)
            val body = getString(StringIds.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state)
            val buttonText = getString(StringIds.allow_location_to_proceed)
            showLocationError(title, Drawables.error_location_permission, body, buttonText)
        } else {
            val title = getString(StringIds.location_permission)
            val body = getString(StringIds.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state)
            val buttonText = getString(StringIds.allow_location_to_proceed)
            showLocationError(title, Drawables.error_location_permission, body, buttonText)
        }
    }

    /**
     * Asks the server for a fresh profile with the fields listed below. The answer is handled only
     * by the profileState collector.
     */
    private fun loadWithdrawParams() {
        val jsonObject = HashMap<String, Any?>()
        jsonObject["SessionKey"] = preferenceManager.getSessionKey()
        jsonObject["UserGUID"] = preferenceManager.getUserGuId()
        // A comma-separated list of profile fields to return. The balance fields that
        // loadUserBalances draws, such as WalletAmount, WinningAmount, CashBonus, TotalCash,
        // ExtraCash and DiscountPoint, must stay in it.
        jsonObject["Params"] =
            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
        jsonObject["WithdrawText"] = "Yes"
        playersViewModel.loadPlayers(jsonObject)
    }

    /**
     * Action 211 shows the message as a toast. Any other action, such as the 212 sent from
     * Withdraw, shows a Verify/Cancel dialog, and confirming it reloads the profile so the KYC
     * status can change.
     */
    private fun showActionMessage(action: Int, message: String?) {
        val context = context
        if (action == 211) {
            try {
                if (context != null && message != null && message.trim().isNotEmpty()) {
                    ToastUtils.showToast(context, message)
                }
            } catch (ex: Exception) {
            }

        } else {
            try {
                val verify: String = getString(StringIds.verify)
                val cancel: String = getString(StringIds.cancel)

                ToastUtils.showConfirm(
                    context,
                    message,
                    verify,
                    cancel
                ) {
                    loadWithdrawParams()
                }
            } catch (ex: Exception) {
            }

        }
    }

    /**
     * The 1000 ms guards below compare SystemClock.elapsedRealtime, which does not jump when the
     * wall clock is changed. For example, a tap at 5000 ms after the last one at 4400 ms gives 600
     * < 1000 and is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {

            // Toggles the lower section and keeps the arrow in step with it.
            binding.layTop -> {
                if (binding.layBottom.visibility == View.VISIBLE) {
                    binding.layBottom.visibility = View.GONE
                    binding.imgArrow.setImageResource(Drawables.ic_arrow_down)
                } else {
                    binding.layBottom.visibility = View.VISIBLE
                    binding.imgArrow.setImageResource(Drawables.ic_arrow_up)
                }
            }
            // Five views share one toggle for the balance breakdown; the branch must keep icon,
            // background and overlay in the same pairs as setupViews.
            binding.btnBalance, binding.btnAddCash1, binding.btnEarnPoint, binding.btnEarnCash, binding.imgArrowUp -> {
                if (binding.layBalanceBottom.visibility == View.VISIBLE) {
                    binding.layBalanceBottom.visibility = View.GONE
                    binding.imgArrow1.setImageResource(Drawables.ic_arrow_down)
                    binding.btnBalance.setBackgroundResource(Drawables.bg_yellow_radius_ten)
                    binding.mLayoutTopBalance.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                } else {
                    binding.layBalanceBottom.visibility = View.VISIBLE
                    binding.imgArrow1.setImageResource(Drawables.ic_arrow_up)
                    binding.btnBalance.setBackgroundResource(Drawables.bg_yellow_top_corners)
                    binding.mLayoutTopBalance.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack70))
                }
            }
            binding.btnEarnBonus -> {
                val mIntent = Intent(context, ReferAndEarnActivity::class.java)
                context.startActivity(mIntent)
            }
            // The checks run in this order: PAN verified, Aadhar action needed, Aadhar pending,
            // PAN action needed, and otherwise PAN pending. Only the first leads to withdrawal,
            // and only when there are winnings.
            binding.btnWithdraw -> {
                if (isPanVerified()) {
                    val userModel = preferenceManager.getLoginUser()
                    // A missing winning amount counts as 0. A stored "0.00" also gives 0 and shows
                    // the insufficient-winnings toast, while "15.50" gives 15.5 and opens
                    // Withdraw.
                    var winningBalance = 0.00
                    val winningAmount = userModel?.winningAmount
                    if (winningAmount != null) {
                        winningBalance = winningAmount.toDouble()
                    }
                    if (winningBalance > 0) {
                        val mIntent = Intent(context, WithdrawActivity::class.java)
                        context.startActivity(mIntent)
                    } else {
                        val message = getString(StringIds.sorry_insufficient_winning_amount)
                        val activity = context
                        if (activity != null && message.trim().isNotEmpty()) {
                            ToastUtils.showToast(activity, message)
                        }
                    }
                } else if (isAadharActionRequired()) {
                    val message = getString(StringIds.error_kyc_not_verified_for_withdraw)
                    showActionMessage(212, message)
                } else if (isAadharPending()) {
                    val message = getString(StringIds.error_kyc_verification_pending)
                    val activity = context
                    if (activity != null && message.trim().isNotEmpty()) {
                        ToastUtils.showToast(activity, message)
                    }
                } else if (isPanActionRequired()) {
                    try {
                        // The verification page address carries the session key as its last query
                        // value, appended after the address is built so that it is not encoded.
                        val uri: String = Uri.Builder()
                            .scheme("https")
                            .encodedAuthority("api.gamewallet.example")
                            .appendEncodedPath("web/panverification?SessionKey=")
                            .build()
                            .toString() + preferenceManager.getSessionKey()
                        val title = getString(StringIds.e_kyc)
                        val intent = Intent(this, EKYCActivity::class.java).apply {
                            putExtra("EXTRA_URI", uri)
                            putExtra(Intent.EXTRA_TITLE, title)
                        }

                        // Started through the payment launcher, so on return afterPayment finds no
                        // transaction id and reloads the profile, which updates the verification
                        // status and the Withdraw label.
                        paymentActivityResultLauncher.launch(intent)
                    } catch (ex: Exception) {
                    }

                } else {
                    val message = getString(StringIds.error_pan_verification_pending)
                    val activity = context
                    if (activity != null && message.trim().isNotEmpty()) {
                        ToastUtils.showToast(activity, message)
                    }
                }
            }
            // Each quick-add chip replaces the amount. It does not add to it.
            binding.txt100 -> setAmountText("100")
            binding.txt200 -> setAmountText("200")
            binding.txt300 -> setAmountText("300")
            binding.txt400 -> setAmountText("400")
            // setAmountText("") also goes through the watcher, which hides the clear icon.
            binding.imgClearAmount -> {
                amount = ""
                setAmountText("")
            }
            // Tapped while a coupon is applied, this removes it locally with no server call.
            // Tapped otherwise, it validates the amount and code and sends the code to the server.
            binding.txtApplyRemove -> {
                AppUtils.hideKeyboard(context)
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                // This local value hides the field of the same name. The check uses the field's
                // text, and the request below uses this.amount, which the watcher keeps equal to
                // it.
                val amount = binding.edtAmount.text.toString().trim()
                if (TextUtils.isEmpty(amount)) {
                    val message = getString(StringIds.error_enter_amount)
                    val activity = context
                    if (message.trim().isNotEmpty()) {
                        ToastUtils.showToast(activity, message)
                    }
                } else if (amount.toDouble() <= 0) {
                    val activity = context
                    val errorAmount = getString(StringIds.error_amount_should_non_zero)
                    if (errorAmount.trim().isNotEmpty()) {
                        ToastUtils.showToast(activity, errorAmount)
                    }
                } else {
                    if (BaseActivity.isBlank(binding.edtCouponCode)) {
                        AppUtils.showMessage(context, getString(StringIds.error_valid_promo_code))
                    } else {
                        val activity = context
                        if (AppUtils.isNetworkAvailable(activity)) {
                            // Removing a coupon needs a network connection only because this check
                            // comes first.
                            if (couponApplied) {
                                couponApplied = false
                                couponGuid = null
                                resetCoupon()
                            } else {
                                val jsonObject = HashMap<String, Any?>()
                                jsonObject["SessionKey"] = preferenceManager.getSessionKey()
                                // The server checks the coupon against this amount. An applied
                                // coupon is reset as soon as the amount changes, so it never goes
                                // with a different amount.
                                jsonObject["Amount"] = this.amount
                                jsonObject["CouponCode"] = binding.edtCouponCode.text?.trim()
                                    .toString()
                                resultViewModel.couponState.value = ViewState(ApiStatus.LOADING, null, null, null)
                                resultViewModel.viewModelScope.launch {
                                    resultViewModel.applyCoupon(jsonObject)
                                }
                            }
                        } else {
                            AppUtils.showMessage(activity, getString(StringIds.error_no_internet))
                        }
                        // The timestamp is stamped only once the coupon code is non-blank, whether
                        // or not the network was available.
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                }
            }
            // The keyboard is hidden before the guard, so even an ignored tap closes it.
            binding.btnSubmitGSTNo -> {
                //hide keyboard
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                try {
                    val focusView = context.window.currentFocus
                    var windowToken: IBinder? = null
                    if (focusView != null) {
                        windowToken = focusView.windowToken
                    }
                    imm.hideSoftInputFromWindow(windowToken, 0)
                } catch (ex: Exception) {
                }

                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                // Only the format is checked. The number is sent whether or not it equals the
                // stored one, and gstUpdatePending is left as it is.
                if (validateGst()) {
                    submitGstNumber()
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
            // Add Cash does one of three things: ask for a location while no state name is known,
            // update a changed GST number and pay once that succeeds, or pay at once.
            binding.btnAddCash -> {
                //hide keyboard
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                try {
                    val focusView = context.window.currentFocus
                    imm.hideSoftInputFromWindow(focusView?.windowToken, 0)
                } catch (ex: Exception) {
                }

                try {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }
                    // A missing state name turns the tap into a location request, so no payment
                    // can start before the state check has a state to use.
                    if (stateName == null || stateName!!.isEmpty()) {
                        requestLocation()
                    } else if (validateAmount()) {
                        // With the box checked, a stored GST number of null and an entered number
                        // that passes validateGst differ, so the number is saved first. When the
                        // stored and entered numbers are equal, payment starts at once.
                        if (binding.chkUseGST.isChecked) {
                            val userGstNumber: String? = preferenceManager.getLoginUser()?.GSTnumber
                            val newGSTNumber = binding.edtGSTNo.text?.trim().toString()
                            if (userGstNumber != newGSTNumber) {
                                gstUpdatePending = true
                                submitGstNumber()
                            } else {
                                submitPayment()
                            }
                        } else {
                            submitPayment()
                        }
                    }
                    // A tap that fails validation is also stamped here, so another tap within a
                    // second is ignored.
                    lastClickTime = SystemClock.elapsedRealtime()
                } catch (ex: Exception) {
                }
            }
            // Once the state is restricted (3), this button closes the screen. In every other
            // state it asks for the location again.
            binding.btnShareLocation -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                if (locationState == 3) {
                    finish()
                } else {
                    requestLocation()
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
            // Close does something only when the state is restricted; it still stamps the click
            // time in every case.
            binding.imgClose -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                if (locationState == 3) {
                    finish()
                }
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * The request starts on the view model's scope, so it is not cancelled when this activity is
     * destroyed. Its answer reaches both GST collectors.
     */
    private fun submitGstNumber() {
        val jsonObject = HashMap<String, Any?>()
        jsonObject["SessionKey"] = preferenceManager.getSessionKey()
        jsonObject["GSTnumber"] = binding.edtGSTNo.text?.trim()
            .toString()
        playersViewModel.gstState.value = ViewState(ApiStatus.LOADING, null, null, null)
        playersViewModel.viewModelScope.launch {
            playersViewModel.updateGstNumber(jsonObject)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Builds the add-cash order from the amount field, the stored phone number, the GST choice,
     * any applied coupon and the geocoded state. The answer arrives through paymentState and, on
     * success, opens the gateway screen.
     */
    private fun submitPayment() {
        val jsonObject = HashMap<String, Any?>()
        jsonObject["SessionKey"] = preferenceManager.getSessionKey()
        jsonObject["Amount"] = amount
        val userModel = preferenceManager.getLoginUser()
        jsonObject["PhoneNumber"] = userModel?.phoneNumber
        jsonObject["PaymentGateway"] = "Cashfree"
        jsonObject["RequestSource"] = "Mobile"
        jsonObject["IsGSTPayment"] = "Yes"
        jsonObject["IPAddress"] = App.myIpAddress
        jsonObject["UserTypeID"] = 2
        if (binding.chkUseGST.isChecked) {
            // IsHaveGST is sent only when the box is checked; unchecked, the key is left out
            // rather than sent as "No".
            jsonObject["IsHaveGST"] = "Yes"
        }
        val guid = couponGuid
        if (guid != null && guid.isNotEmpty()) {
            jsonObject["CouponGUID"] = guid
        }
        // The state from the last geocoded location goes with the order. The Add Cash branch only
        // calls here once it is non-empty.
        jsonObject["state"] = stateName
        contestRepository.paymentState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestRepository.viewModelScope.launch {
            contestRepository.createPayment(jsonObject)
        }
    }

    /**
     * Rejects an empty amount and an amount ≤ 0, then applies the GST rules. For example, "0" and
     * "0.00" both parse to 0.0 and are rejected. Text that does not parse throws
     * NumberFormatException, which the Add Cash branch catches.
     */
    private fun validateAmount(): Boolean {
        val amount = binding.edtAmount.text.toString().trim()
        if (TextUtils.isEmpty(amount)) {
            val message = getString(StringIds.error_enter_amount)
            val activity = context
            if (activity != null && message.trim().isNotEmpty()) {
                ToastUtils.showToast(activity, message)
            }
            return false

        } else if (amount.toDouble() <= 0) {
            val message = getString(StringIds.error_amount_should_non_zero)
            val activity = context
            if (activity != null && message.trim().isNotEmpty()) {
                ToastUtils.showToast(activity, message)
            }
            return false
        }
        return validateGst()
    }

    /**
     * The GST number is checked only while the box is checked: blank fails with one message and a
     * format mismatch fails with another. An unchecked box always passes.
     */
    private fun validateGst(): Boolean {
        if (binding.chkUseGST.isChecked && BaseActivity.isBlank(binding.edtGSTNo)) {
            val message = getString(StringIds.error_gst_number)
            val activity = context
            if (activity != null && message.trim().isNotEmpty()) {
                ToastUtils.showToast(activity, message)
            }
            return false
        } else if (binding.chkUseGST.isChecked) {
            val gst = binding.edtGSTNo.text.toString()
            // Matches exactly 15 characters: a two-digit code from 01 to 37, five upper-case
            // letters, four digits, one letter, one character from 1–9 or A–Z, a literal Z, and
            // one digit or upper-case letter. Lower-case input fails, because nothing here changes
            // the case.
            val regex =
                Pattern.compile("^(0[1-9]|[1-2][0-9]|3[0-7])[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}[Z]{1}[0-9A-Z]{1}$")
            val isValidGST = regex.matcher(gst).matches()
            if (!isValidGST) {
                val message = getString(StringIds.error_gst_no_invalid)
                val activity = context
                if (activity != null && message.trim().isNotEmpty()) {
                    ToastUtils.showToast(activity, message)
                }
                return false
            }
        }
        return true
    }

    /**
     * setText goes through the amount watcher, so a quick-add also updates amount and drops an
     * applied coupon. The cursor is then moved to the end of the new text.
     */
    private fun setAmountText(amount: String) {
        binding.edtAmount.setText(amount)
        val text = binding.edtAmount.text
        if (text != null) {
            binding.edtAmount.setSelection(text.length)
        }
    }

    /**
     * Takes the state (adminArea) of the first geocoder result for the new position and sends it
     * to the server's state check. When the geocoder fails or finds nothing, the state stays null
     * and the check is still sent with a null StateName.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            val currentLatLng = LatLng(location.latitude, location.longitude)
            latLng = currentLatLng
            val context = context
            val mGeocoder = Geocoder(context, Locale.getDefault())
            var stateName: String? = null
            try {
                val addresses = mGeocoder.getFromLocation(
                    currentLatLng.latitude,
                    currentLatLng.longitude, 1
                )
                if (addresses != null && addresses.size > 0) {
                    stateName = addresses[0].adminArea
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            // This replaces any earlier state name, so a failed lookup clears a state found before
            // and Add Cash will ask for a location again.
            this.stateName = stateName
            var country: String? = null
            val savedLatLng = latLng
            if (savedLatLng != null) {
                val countryGeocoder = Geocoder(context, Locale.getDefault())
                try {
                    val addresses = countryGeocoder.getFromLocation(
                        savedLatLng.latitude, savedLatLng.longitude, 1
                    )
                    if (addresses != null && addresses.size > 0) {
                        country = addresses[0].countryName
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }

            // The server's answer reaches the stateCheckState collector, which either restores the
            // Add Cash button or shows the restricted panel.
            val jsonObject = HashMap<String, Any?>()
            jsonObject["SessionKey"] = preferenceManager.getSessionKey()
            jsonObject["StateName"] = this.stateName
            resultViewModel.checkState(jsonObject)
        }
        // The fetcher is dropped after every callback, including one with a null location; the
        // next requestLocation creates a new one.
        locationFetcher = null
    }

    /**
     * Builds the screen's binding by hand. Every view the layout must contain is looked up by id,
     * and a missing one ends creation through missingView. Some lookups are not kept and only
     * check that the view exists.
     */
    override fun createBinding(): FormScreenBinding {
        val rootView = layoutInflater.inflate(Layouts.activity_my_wallet, null, false)
        val btnAddCash = rootView.findViewById<MyCustomTextView>(ViewIds.btnAddCash)
            ?: missingView(rootView, ViewIds.btnAddCash)
        val btnAddCash1 = rootView.findViewById<MyCustomTextView>(ViewIds.btnAddCash1)
            ?: missingView(rootView, ViewIds.btnAddCash1)
        val btnBalance = rootView.findViewById<ConstraintLayout>(ViewIds.btnBalance)
            ?: missingView(rootView, ViewIds.btnBalance)
        val btnEarnBonus = rootView.findViewById<MyCustomTextView>(ViewIds.btnEarnBonus)
            ?: missingView(rootView, ViewIds.btnEarnBonus)
        val btnEarnCash = rootView.findViewById<MyCustomTextView>(ViewIds.btnEarnCash)
            ?: missingView(rootView, ViewIds.btnEarnCash)
        val btnEarnPoint = rootView.findViewById<MyCustomTextView>(ViewIds.btnEarnPoint)
            ?: missingView(rootView, ViewIds.btnEarnPoint)
        val btnShareLocation = rootView.findViewById<MyCustomTextView>(ViewIds.btnShareLocation)
            ?: missingView(rootView, ViewIds.btnShareLocation)
        val btnSubmitGSTNo = rootView.findViewById<MyCustomTextView>(ViewIds.btnSubmitGSTNo)
            ?: missingView(rootView, ViewIds.btnSubmitGSTNo)
        val btnWithdraw = rootView.findViewById<MyCustomTextView>(ViewIds.btnWithdraw)
            ?: missingView(rootView, ViewIds.btnWithdraw)
        val chkUseGST = rootView.findViewById<AppCompatCheckBox>(ViewIds.chkUseGST)
            ?: missingView(rootView, ViewIds.chkUseGST)
        val edtAmount = rootView.findViewById<AppCompatEditText>(ViewIds.edtAmount)
            ?: missingView(rootView, ViewIds.edtAmount)
        val edtCouponCode = rootView.findViewById<AppCompatEditText>(ViewIds.edtCouponCode)
            ?: missingView(rootView, ViewIds.edtCouponCode)
        val edtGSTNo = rootView.findViewById<AppCompatEditText>(ViewIds.edtGSTNo)
            ?: missingView(rootView, ViewIds.edtGSTNo)
        rootView.findViewById<Flow>(ViewIds.flowGroup)
            ?: missingView(rootView, ViewIds.flowGroup)
        val groupSecure = rootView.findViewById<Group>(ViewIds.groupSecure)
            ?: missingView(rootView, ViewIds.groupSecure)
        val imgArrow = rootView.findViewById<AppCompatImageView>(ViewIds.imgArrow)
            ?: missingView(rootView, ViewIds.imgArrow)
        val imgArrow1 = rootView.findViewById<AppCompatImageView>(ViewIds.imgArrow1)
            ?: missingView(rootView, ViewIds.imgArrow1)
        val imgArrowUp = rootView.findViewById<AppCompatImageView>(ViewIds.imgArrowUp)
            ?: missingView(rootView, ViewIds.imgArrowUp)
        val imgClearAmount = rootView.findViewById<AppCompatImageView>(ViewIds.imgClearAmount)
            ?: missingView(rootView, ViewIds.imgClearAmount)
        val imgClose = rootView.findViewById<AppCompatImageView>(ViewIds.imgClose)
            ?: missingView(rootView, ViewIds.imgClose)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgDivider1)
            ?: missingView(rootView, ViewIds.imgDivider1)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgDivider2)
            ?: missingView(rootView, ViewIds.imgDivider2)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgDivider3)
            ?: missingView(rootView, ViewIds.imgDivider3)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgDivider4)
            ?: missingView(rootView, ViewIds.imgDivider4)
        val imgErrorType = rootView.findViewById<AppCompatImageView>(ViewIds.imgErrorType)
            ?: missingView(rootView, ViewIds.imgErrorType)
        val imgErrorTypeRestricted = rootView.findViewById<AppCompatImageView>(ViewIds.imgErrorTypeRestricted)
            ?: missingView(rootView, ViewIds.imgErrorTypeRestricted)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgIcon)
            ?: missingView(rootView, ViewIds.imgIcon)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgIconBonusCash)
            ?: missingView(rootView, ViewIds.imgIconBonusCash)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgIconDepositPoint)
            ?: missingView(rootView, ViewIds.imgIconDepositPoint)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgIconExtraCash)
            ?: missingView(rootView, ViewIds.imgIconExtraCash)
        rootView.findViewById<AppCompatImageView>(ViewIds.imgIconWinning)
            ?: missingView(rootView, ViewIds.imgIconWinning)
        val include = rootView.findViewById<View>(ViewIds.include)
            ?: missingView(rootView, ViewIds.include)
        ToolbarBinding.bind(include)
        val layAmountGSTDetails = rootView.findViewById<ConstraintLayout>(ViewIds.layAmountGSTDetails)
            ?: missingView(rootView, ViewIds.layAmountGSTDetails)
        rootView.findViewById<ConstraintLayout>(ViewIds.layAmountGSTDetailsParent)
            ?: missingView(rootView, ViewIds.layAmountGSTDetailsParent)
        val layBalanceBottom = rootView.findViewById<ConstraintLayout>(ViewIds.layBalanceBottom)
            ?: missingView(rootView, ViewIds.layBalanceBottom)
        rootView.findViewById<ConstraintLayout>(ViewIds.layBonusCash)
            ?: missingView(rootView, ViewIds.layBonusCash)
        val layBottom = rootView.findViewById<ConstraintLayout>(ViewIds.layBottom)
            ?: missingView(rootView, ViewIds.layBottom)
        val layButtons = rootView.findViewById<ConstraintLayout>(ViewIds.layButtons)
            ?: missingView(rootView, ViewIds.layButtons)
        rootView.findViewById<ConstraintLayout>(ViewIds.layCouponCode)
            ?: missingView(rootView, ViewIds.layCouponCode)
        rootView.findViewById<ConstraintLayout>(ViewIds.layDeposit)
            ?: missingView(rootView, ViewIds.layDeposit)
        rootView.findViewById<ConstraintLayout>(ViewIds.layDepositPoint)
            ?: missingView(rootView, ViewIds.layDepositPoint)
        val layErrorStateRestricted = rootView.findViewById<MyCustomConstraintLayout>(ViewIds.layErrorStateRestricted)
            ?: missingView(rootView, ViewIds.layErrorStateRestricted)
        rootView.findViewById<ConstraintLayout>(ViewIds.layExtraCash)
            ?: missingView(rootView, ViewIds.layExtraCash)
        val layGSTNumber = rootView.findViewById<ConstraintLayout>(ViewIds.layGSTNumber)
            ?: missingView(rootView, ViewIds.layGSTNumber)
        val layGSTProgress = rootView.findViewById<MyCustomConstraintLayout>(ViewIds.layGSTProgress)
            ?: missingView(rootView, ViewIds.layGSTProgress)
        val layLocationError = rootView.findViewById<ConstraintLayout>(ViewIds.layLocationError)
            ?: missingView(rootView, ViewIds.layLocationError)
        rootView.findViewById<MyCustomConstraintLayout>(ViewIds.layLocationErrorDetails)
            ?: missingView(rootView, ViewIds.layLocationErrorDetails)
        val layLocationErrorPermission = rootView.findViewById<ConstraintLayout>(ViewIds.layLocationErrorPermission)
            ?: missingView(rootView, ViewIds.layLocationErrorPermission)
        rootView.findViewById<HorizontalScrollView>(ViewIds.layScrollQuickAdd)
            ?: missingView(rootView, ViewIds.layScrollQuickAdd)
        rootView.findViewById<ConstraintLayout>(ViewIds.layTitle)
            ?: missingView(rootView, ViewIds.layTitle)
        val layTop = rootView.findViewById<ConstraintLayout>(ViewIds.layTop)
            ?: missingView(rootView, ViewIds.layTop)
        rootView.findViewById<ConstraintLayout>(ViewIds.layWinning)
            ?: missingView(rootView, ViewIds.layWinning)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblBalance)
            ?: missingView(rootView, ViewIds.lblBalance)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblCurrentBalance)
            ?: missingView(rootView, ViewIds.lblCurrentBalance)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblDepositeAmmount)
            ?: missingView(rootView, ViewIds.lblDepositeAmmount)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblDiscountPoint)
            ?: missingView(rootView, ViewIds.lblDiscountPoint)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblEncription)
            ?: missingView(rootView, ViewIds.lblEncription)
        val lblGovtTax = rootView.findViewById<MyCustomTextView>(ViewIds.lblGovtTax)
            ?: missingView(rootView, ViewIds.lblGovtTax)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblQuickAdd)
            ?: missingView(rootView, ViewIds.lblQuickAdd)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblSecureTransaction)
            ?: missingView(rootView, ViewIds.lblSecureTransaction)
        rootView.findViewById<MyCustomTextView>(ViewIds.lblTotal)
            ?: missingView(rootView, ViewIds.lblTotal)
        // The progress include is bound to its own binding, which setupViews and the collectors
        // reach as binding.lyProgress.root.
        val lbLyProgress = rootView.findViewById<View>(ViewIds.lyProgress)
            ?: missingView(rootView, ViewIds.lyProgress)
        val lyProgress = LayoutProgressBinding.bind(lbLyProgress)
        rootView.findViewById<ConstraintLayout>(ViewIds.mLayoutAddCash)
            ?: missingView(rootView, ViewIds.mLayoutAddCash)
        rootView.findViewById<ConstraintLayout>(ViewIds.mLayoutGST)
            ?: missingView(rootView, ViewIds.mLayoutGST)
        rootView.findViewById<ConstraintLayout>(ViewIds.mLayoutQuickAdd)
            ?: missingView(rootView, ViewIds.mLayoutQuickAdd)
        val mLayoutTopBalance = rootView.findViewById<ConstraintLayout>(ViewIds.mLayoutTopBalance)
            ?: missingView(rootView, ViewIds.mLayoutTopBalance)
        // The layout's root must be a ConstraintLayout; any other root makes this cast throw
        // ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        val txt100 = rootView.findViewById<MyCustomTextView>(ViewIds.txt100)
            ?: missingView(rootView, ViewIds.txt100)
        val txt200 = rootView.findViewById<MyCustomTextView>(ViewIds.txt200)
            ?: missingView(rootView, ViewIds.txt200)
        val txt300 = rootView.findViewById<MyCustomTextView>(ViewIds.txt300)
            ?: missingView(rootView, ViewIds.txt300)
        val txt400 = rootView.findViewById<MyCustomTextView>(ViewIds.txt400)
            ?: missingView(rootView, ViewIds.txt400)
        val txtAddToCurrentBalance = rootView.findViewById<MyCustomTextView>(ViewIds.txtAddToCurrentBalance)
            ?: missingView(rootView, ViewIds.txtAddToCurrentBalance)
        val txtAmountExclTax = rootView.findViewById<MyCustomTextView>(ViewIds.txtAmountExclTax)
            ?: missingView(rootView, ViewIds.txtAmountExclTax)
        val txtAppliedCodeStatus = rootView.findViewById<MyCustomTextView>(ViewIds.txtAppliedCodeStatus)
            ?: missingView(rootView, ViewIds.txtAppliedCodeStatus)
        val txtApplyRemove = rootView.findViewById<MyCustomTextView>(ViewIds.txtApplyRemove)
            ?: missingView(rootView, ViewIds.txtApplyRemove)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtBalance)
            ?: missingView(rootView, ViewIds.txtBalance)
        val txtBalanceTotal = rootView.findViewById<MyCustomTextView>(ViewIds.txtBalanceTotal)
            ?: missingView(rootView, ViewIds.txtBalanceTotal)
        val txtBalanceValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtBalanceValue)
            ?: missingView(rootView, ViewIds.txtBalanceValue)
        val txtBonusCashhValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtBonusCashhValue)
            ?: missingView(rootView, ViewIds.txtBonusCashhValue)
        val txtCodeMsg = rootView.findViewById<MyCustomTextView>(ViewIds.txtCodeMsg)
            ?: missingView(rootView, ViewIds.txtCodeMsg)
        val txtDepositPointValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtDepositPointValue)
            ?: missingView(rootView, ViewIds.txtDepositPointValue)
        val txtDepositValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtDepositValue)
            ?: missingView(rootView, ViewIds.txtDepositValue)
        val txtDiscountPoint = rootView.findViewById<MyCustomTextView>(ViewIds.txtDiscountPoint)
            ?: missingView(rootView, ViewIds.txtDiscountPoint)
        val txtExtraCashValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtExtraCashValue)
            ?: missingView(rootView, ViewIds.txtExtraCashValue)
        val txtGovtTax = rootView.findViewById<MyCustomTextView>(ViewIds.txtGovtTax)
            ?: missingView(rootView, ViewIds.txtGovtTax)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtLblBonusCash)
            ?: missingView(rootView, ViewIds.txtLblBonusCash)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtLblDeposit)
            ?: missingView(rootView, ViewIds.txtLblDeposit)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtLblDepositPoint)
            ?: missingView(rootView, ViewIds.txtLblDepositPoint)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtLblExtraCash)
            ?: missingView(rootView, ViewIds.txtLblExtraCash)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtLblWinning)
            ?: missingView(rootView, ViewIds.txtLblWinning)
        val txtLocationError = rootView.findViewById<MyCustomTextView>(ViewIds.txtLocationError)
            ?: missingView(rootView, ViewIds.txtLocationError)
        val txtMessageRestricted = rootView.findViewById<AppCompatTextView>(ViewIds.txtMessageRestricted)
            ?: missingView(rootView, ViewIds.txtMessageRestricted)
        rootView.findViewById<MyCustomTextView>(ViewIds.txtRupee)
            ?: missingView(rootView, ViewIds.txtRupee)
        rootView.findViewById<AppCompatTextView>(ViewIds.txtTitleKYC)
            ?: missingView(rootView, ViewIds.txtTitleKYC)
        val txtTitleRestricted = rootView.findViewById<AppCompatTextView>(ViewIds.txtTitleRestricted)
            ?: missingView(rootView, ViewIds.txtTitleRestricted)
        val txtTotalAmount = rootView.findViewById<MyCustomTextView>(ViewIds.txtTotalAmount)
            ?: missingView(rootView, ViewIds.txtTotalAmount)
        val txtWinnValue = rootView.findViewById<MyCustomTextView>(ViewIds.txtWinnValue)
            ?: missingView(rootView, ViewIds.txtWinnValue)

        // The views are passed by position, so this order has to match FormScreenBinding's
        // parameters exactly.
        return FormScreenBinding(
            rootLayout,
            btnAddCash,
            btnAddCash1,
            btnBalance,
            btnEarnBonus,
            btnEarnCash,
            btnEarnPoint,
            btnShareLocation,
            btnSubmitGSTNo,
            btnWithdraw,
            chkUseGST,
            edtAmount,
            edtCouponCode,
            edtGSTNo,
            groupSecure,
            imgArrow,
            imgArrow1,
            imgArrowUp,
            imgClearAmount,
            imgClose,
            imgErrorType,
            imgErrorTypeRestricted,
            layAmountGSTDetails,
            layBalanceBottom,
            layBottom,
            layButtons,
            layErrorStateRestricted,
            layGSTNumber,
            layGSTProgress,
            layLocationError,
            layLocationErrorPermission,
            layTop,
            lblGovtTax,
            lyProgress,
            mLayoutTopBalance,
            txt100,
            txt200,
            txt300,
            txt400,
            txtAddToCurrentBalance,
            txtAmountExclTax,
            txtAppliedCodeStatus,
            txtApplyRemove,
            txtBalanceTotal,
            txtBalanceValue,
            txtBonusCashhValue,
            txtCodeMsg,
            txtDepositPointValue,
            txtDepositValue,
            txtDiscountPoint,
            txtExtraCashValue,
            txtGovtTax,
            txtLocationError,
            txtMessageRestricted,
            txtTitleRestricted,
            txtTotalAmount,
            txtWinnValue
        )
    }

    /**
     * Returning Nothing lets this sit on the right of each elvis operator. The error message uses
     * the resource name, not the raw integer id.
     */
    private fun missingView(rootView: View, id: Int): Nothing {
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Fills both error panels with the same texts and image, and relabels Add Cash with the button
     * text. It then shows the restricted panels for state 3, or the permission panel otherwise.
     * The secure-payment group is hidden in both cases until showLocationEnabled brings it back.
     */
    private fun showLocationError(
        title: String,
        resource: Int,
        body: String,
        buttonText: String
    ) {
        binding.txtLocationError.text = body
        binding.imgErrorType.setImageResource(resource)
        binding.btnAddCash.text = buttonText
        binding.txtTitleRestricted.text = title
        binding.txtMessageRestricted.text = body
        binding.imgErrorTypeRestricted.setImageResource(resource)
        // The restricted branch does not hide layButtons, while the other branch shows only the
        // permission panel.
        if (locationState == 3) {
            binding.layLocationError.makeVisible()
            binding.layErrorStateRestricted.makeVisible()
            binding.layLocationErrorPermission.hideView()
        } else {
            binding.layLocationErrorPermission.makeVisible()
            binding.layLocationError.hideView()
        }
        binding.groupSecure.hideView()
    }

    /**
     * Undoes showLocationError by hiding both error panels, showing the buttons and secure group,
     * and restoring the Add Cash label.
     */
    private fun showLocationEnabled() {
        binding.layLocationError.hideView()
        binding.layLocationErrorPermission.hideView()
        binding.layButtons.makeVisible()
        binding.groupSecure.makeVisible()
        binding.btnAddCash.text = getString(StringIds.add_cash)
    }

    /**
     * Without the permission it asks for it, and the answer comes to onRequestPermissionsResult
     * with REQUEST_LOCATION_PERMISSION. With the permission it creates a new fetcher and, when
     * location services are off, shows the GPS text and sets state 2.
     */
    private fun requestLocation() {
        val context = context
        val permissionCheck = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            // The fetcher is created even when location services are off; onResume calls here
            // again once the user returns from turning them on.
            locationFetcher = LocationFetcher(this, this)
            if (!isLocationEnabled(context)) {
                locationState = 2
                val title = getString(StringIds.enable_gps)
                val body = getString(StringIds.before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state)
                val buttonText = getString(StringIds.allow_location_to_proceed)
                showLocationError(title, Drawables.error_location_permission, body, buttonText)
            }
        }
    }

    /**
     * paymentTransactionId is read back from the saved state, so a payment started before the
     * activity was recreated is still confirmed when its screen returns.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentTransactionId = savedInstanceState?.getString("PAYMENT_TRANSACTION_ID")
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * This pairs with onCreate. Only the pending transaction id is kept across recreation; the
     * coupon and GST flags start over.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PAYMENT_TRANSACTION_ID", paymentTransactionId)
    }

    /**
     * Brings the coupon section back to its empty, editable state and drops the coupon id, so
     * submitPayment sends no CouponGUID.
     */
    private fun resetCoupon() {
        couponApplied = false
        couponGuid = null
        binding.edtCouponCode.text?.clear()
        binding.txtApplyRemove.text = getString(StringIds.apply_code)
        binding.edtCouponCode.setTextFieldEnabled(true)
        binding.txtCodeMsg.hideView()
        binding.edtCouponCode.makeVisible()
        binding.txtAppliedCodeStatus.hideView()
    }

    /**
     * Opens the order's payment screen; the payment is confirmed by its transaction id once that
     * screen returns. An order without a payment screen is confirmed at once.
     */
    private fun openPayment(order: AddCashToWalletModel?) {
        // The gateway name is compared ignoring case, so "cashfree" also opens the Cashfree
        // screen. A null order or gateway matches neither branch. For example, gateway "Cashfree"
        // with an empty session id falls through to the immediate transaction lookup.
        val intent = if (order?.paymentGateway.equals("Cashfree", true) && !order?.paymentSessionId.isNullOrEmpty()) {
            Intent(this, CFPaymentActivity::class.java).putExtra("PAYMENT_SESSION_ID", order?.paymentSessionId)
                .putExtra("EXTRA_TITLE", "Payment Options")
        } else if (order?.paymentGateway.equals("BridadexPay", true) && !order?.uRL.isNullOrEmpty()) {
            Intent(this, PaymentAllInPayActivity::class.java).putExtra("EXTRA_URI", order?.uRL)
                .putExtra(Intent.EXTRA_TITLE, "Payment")
        } else {
            // loadTransaction returns Unit, so this both requests the transaction and leaves the
            // method before the launcher is used.
            return loadTransaction(order?.transactionID)
        }
        // The id is stored before the screen starts, so afterPayment can find it and
        // onSaveInstanceState can keep it.
        paymentTransactionId = order?.transactionID
        paymentActivityResultLauncher.launch(intent.putExtra("EXTRA_TRANSACTION_ID", order?.transactionID))
    }

    /**
     * Each payment is confirmed once. The id is cleared before the lookup, so a later return
     * through the same launcher, such as from the e-KYC page, only reloads the profile.
     */
    private fun afterPayment() {
        val transactionId = paymentTransactionId ?: return loadWithdrawParams()
        paymentTransactionId = null
        loadTransaction(transactionId)
    }

    /** An answer whose ResponseCode is not 200 is the screen's error, with the server's message. */
    private fun <T : BaseResponse<*>> codeAsStatus(state: ViewState<T>): ViewState<T> =
        if (state.status == ApiStatus.SUCCESS && state.data?.responseCode != 200) ViewState(ApiStatus.ERROR, state.data, state.data?.message, null) else state

    /**
     * Asks the server for the transaction's status. The answer reaches the transactionState
     * collector, which hides the progress and, on success, reloads the profile.
     */
    private fun loadTransaction(transactionId: String?) {
        val params = java.util.HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        params["TransactionID"] = transactionId
        contestRepository.transactionState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestRepository.viewModelScope.launch {
            contestRepository.getTransaction(params)
        }
    }

    /**
     * Draws every balance from the stored profile and sets the Withdraw label to Withdraw or
     * Verify from the PAN status. A saved GST number is put in the field, which is shown, with the
     * box checked. An empty stored GST number leaves the box and field as they were.
     */
    private fun loadUserBalances() {
        try {
            // Without a stored user nothing is drawn and the fields keep their layout values.
            val userModel = preferenceManager.getLoginUser() ?: return
            if (isPanVerified()) {
                binding.btnWithdraw.text = getString(StringIds.withdraw)
            } else {
                binding.btnWithdraw.text = getString(StringIds.verify)
            }
            val context = context
            val totalCash = userModel.totalCash
            binding.txtBalanceValue.text =
                formatAmount(context, totalCash, false)
            val walletAmount = userModel.walletAmount
            binding.txtDepositValue.text = formatAmount(context, walletAmount, false)
            val winningAmount = userModel.winningAmount
            binding.txtWinnValue.text = formatAmount(context, winningAmount, false)
            val discountPoint = userModel.discountPoint
            binding.txtDepositPointValue.text =
                formatAmount(context, discountPoint, false)
            val extraCash = userModel.extraCash
            binding.txtExtraCashValue.text = formatAmount(context, extraCash, false)
            val cashBonus = userModel.cashBonus
            binding.txtBonusCashhValue.text = formatAmount(context, cashBonus, false)
            val gstNumber = userModel.GSTnumber
            if (gstNumber != null && gstNumber.isNotEmpty()) {
                binding.edtGSTNo.setText(userModel.GSTnumber)
                // Moves the cursor to the end of the restored GST number; a null text gives
                // position 0.
                binding.edtGSTNo.setSelection(binding.edtGSTNo.text?.length ?: 0)
                binding.layGSTNumber.makeVisible()
                binding.chkUseGST.setChecked(true)
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * REQUEST_LOCATION_PERMISSION must match the code passed to requestPermissions, because
     * onRequestPermissionsResult ignores results with any other code.
     */
    companion object {
        const val DEFAULT_INT = 0
        private const val REQUEST_LOCATION_PERMISSION = 2
        private const val REQUEST_CHECK_SETTINGS = 175

        /**
         * Reads the system's location_mode setting. Any mode other than LOCATION_MODE_OFF counts
         * as enabled, and a missing setting counts as disabled.
         */
        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            var locationMode = 0
            return try {
                locationMode = Settings.Secure.getInt(
                    context.contentResolver, "location_mode"
                )
                locationMode != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                false
            }
        }
    }
}

/*
 * Runs the phone and Google login screen and sends requests through ContestPlayersViewModel.
 * createBinding builds the view binding by looking up each required child view in turn, and
 * setupViews wires the buttons, checkboxes, referral field and observers on the view model's
 * streams. onClick validates the phone number, the age checkbox and the referral field, fills
 * requestParams, then either applies the referral code first or calls submitLogin.
 * referralCodeApplied and pendingReferral are shared by onClick, submitLogin and the referral text
 * watcher, which clears both on every edit. One lastClickTime throttles all three buttons.
 */
package com.bridadex.bridadex.ui.login

import android.os.Bundle
import android.os.SystemClock
import androidx.viewbinding.ViewBindings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.click.CallbackDispatcher
import app.click.ClickHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.bridadex.bridadex.App
import com.bridadex.bridadex.ui.base.BaseActivity.Companion.validateNotBlank
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomTextView
import app.binding.LoginBinding
import kotlinx.coroutines.launch
import app.login.listeners.CheckedChangeListener
import app.login.listeners.ContestStateObserver
import app.login.listeners.EventFlowObserver
import app.login.listeners.LinkSpan
import app.login.listeners.LoginStateObserver
import app.login.listeners.MessageFlowObserver
import app.network.ApiStatus
import app.network.ViewState
import app.binding.LayoutProgressBinding
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.flow.StringUtils as StringMetrics
import app.utils.ToastUtils
import app.utils.AppUtils
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ResultViewModel
import app.viewmodel.SocketViewModel

class LoginActivity :
    Hilt_LoginActivity<LoginBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * Result code given to setResult on back press; 0 is the same value as
         * Activity.RESULT_CANCELED.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Elapsed-realtime milliseconds of the last tap that got past the 1000 ms guard, shared by
     * Login, Google and Apply. Starting at 0 lets the first tap through once more than a second
     * has passed since boot.
     */
    private var lastClickTime = 0L
    /**
     * Reused across attempts, so keys from an earlier tap stay unless they are overwritten or
     * removed. onClick fills the phone fields and submitLogin adds the device fields.
     */
    val requestParams = HashMap<String, Any?>()

    /**
     * Stays null until setupViews runs; onClick then launches nothing because of the safe call.
     */
    var googleSignInClient: GoogleSignInClient? = null

    var loginState: SocketViewModel? = null

    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel: ContestPlayersViewModel by viewModels()

    private val sessionViewModel: ResultViewModel by viewModels()

    var referralCodeApplied = false
    var pendingReferral = false

    // The names the Google sign-in result uses.
    val isReferralApplied get() = referralCodeApplied
    /**
     * Writing through this property sets the same flag that onClick and the text watcher use.
     */
    var isReferralPending
        get() = pendingReferral
        set(value) { pendingReferral = value }

    /**
     * Registered while the property is initialised, which meets the rule that
     * registerForActivityResult runs before the activity is started.
     */
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 8)
    )

    /**
     * Device fields are rewritten on every call, so a login resent after a failure carries the
     * same values.
     */
    fun submitLogin() {
        requestParams["UserTypeID"] = 2
        requestParams["DeviceType"] = "AndroidPhone"
        requestParams["IPAddress"] = App.myIpAddress
        requestParams["LoginType"] = "Andorid"

        // The code is only sent after it has been applied and while the box is still ticked.
        // Otherwise the key is removed so a code from an earlier attempt is not left in the shared
        // map.
        if (binding.chkReferralCode.isChecked && referralCodeApplied) {
            requestParams["ReferralCode"] = binding.edtReferralCode.text?.trim().toString()
        } else {
            requestParams.remove("ReferralCode")
        }

        val loginViewModel = getLoginViewModel()
        // Setting LOADING before the launch means observers see the loading state before any
        // result can arrive.
        loginViewModel.loginState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Runs in the view model's scope, so the request is not cancelled with this activity's
        // lifecycle scope.
        loginViewModel.viewModelScope.launch { loginViewModel.loginOtp(requestParams) }
    }

    fun submitReferralCode() {
        // A fresh map each call, so nothing from requestParams goes with the referral request.
        val params = HashMap<String, Any>()
        params["ReferralCode"] = binding.edtReferralCode.text?.trim().toString()

        val loginViewModel = getLoginViewModel()
        loginViewModel.referralState.value = ViewState(ApiStatus.LOADING, null, null, null)
        loginViewModel.viewModelScope.launch { loginViewModel.applyReferralCode(params) }
    }

    fun getLoginViewModel(): ContestPlayersViewModel = viewModel

    // True when the referral code field is filled in; otherwise an error is shown on it
    private val isReferralCodeValid: Boolean
        get() = !binding.edtReferralCode.validateNotBlank(
            getString(StringIds.error_referral_code)
        )

    /**
     * Listeners are attached before the Google client is built and the observers are registered.
     */
    override fun setupViews() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnGoogleLogin.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)

        binding.chkReferralCode.setOnClickListener(ClickHandler(this, 10))

        // Configure GoogleSignInOptions
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .build()

        // Only built here, so a Google tap before setupViews finds a null client.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        lifecycleScope.launch {
            viewModel.message.observe(
                this@LoginActivity,
                MessageFlowObserver(this@LoginActivity)
            )
        }
        lifecycleScope.launch {
            viewModel.eventFlow.observe(
                this@LoginActivity,
                EventFlowObserver(this@LoginActivity)
            )
        }
        // Each collect suspends for as long as lifecycleScope is active, so each stream needs its
        // own launch.
        lifecycleScope.launch { viewModel.contestState.collect(ContestStateObserver(this@LoginActivity)) }
        lifecycleScope.launch { viewModel.benchState.collect(LoginStateObserver(this@LoginActivity)) }

        val params = HashMap<String, Any>()
        // The map holds non-null values, so a missing session key is sent as an empty string
        // rather than null.
        params["SessionKey"] = preferenceManager.getSessionKey().orEmpty()
        params["app_version"] = 8
        sessionViewModel.loadReviews(params)

        // Build the full text with links
        val spannable = SpannableStringBuilder("")
        spannable.append(getString(StringIds.by_continuing_you_agree_to))
        spannable.append(" ")
        spannable.append(getString(StringIds.terms_of_services_1))
        spannable.setSpan(
            LinkSpan(this, 0),
            spannable.length - getString(StringIds.terms_of_services_1).length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(" ")
        spannable.append(getString(StringIds.and))
        spannable.append(" ")
        spannable.append(getString(StringIds.privacy_policy_1))
        spannable.setSpan(
            LinkSpan(this, 1),
            spannable.length - getString(StringIds.privacy_policy_1).length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Runs on every change, including clearing the field, and re-enables Apply whatever its
        // previous state.
        binding.edtReferralCode.doAfterTextChanged {
            // An edited code must be applied again before it is sent with the login.
            referralCodeApplied = false
            pendingReferral = false
            binding.txtReferralCodeMsg.visibility = View.GONE
            binding.btnApply.isEnabled = true
        }

        binding.chkAgeConfirm.setOnCheckedChangeListener(CheckedChangeListener(this, 0))

        val txtHintMsg = SpannableStringBuilder("")
        txtHintMsg.append(getString(StringIds.login_agree))
        txtHintMsg.append(" ")
        txtHintMsg.append(getString(StringIds.t_c))
        // The span starts at the total length minus the appended text's length, so it covers only
        // the last piece. For example, a 10-character login_agree, a space and a 5-character t_c
        // give 16 characters and a span from 11 to 16.
        txtHintMsg.setSpan(
            LinkSpan(this, 2),
            txtHintMsg.length - getString(StringIds.t_c).length,
            txtHintMsg.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val mPreSelectedBGColor = ContextCompat.getColor(context, android.R.color.transparent)
        // A transparent highlight keeps the tapped link from showing a colored selection
        // background.
        binding.txtTerms.highlightColor = mPreSelectedBGColor
        // LinkMovementMethod is what passes taps in the TextView on to clickable spans.
        binding.txtTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.txtTerms.setText(txtHintMsg, TextView.BufferType.SPANNABLE)

        binding.txtAppVersion.text = getString(
            StringIds.version_placeholder,
            "1.57"
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result code and finish follow the default back handling.
        super.onBackPressed()
        setResult(DEFAULT_FLAG)
        finish()
    }

    override fun onClick(v: View) {
        // All three branches read and update the same lastClickTime, so a tap on one button within
        // 1000 ms of an accepted tap on another is ignored.
        if (v == binding.btnLogin) {
            // The keyboard is hidden even when the tap is then dropped by the time guard.
            AppUtils.hideKeyboard(context)

            // With an accepted tap at 5000 ms, a tap at 5600 ms gives 600 < 1000 and returns
            // without updating lastClickTime, so the window is still measured from 5000.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return

            // The rest only runs when validateNotBlank returns false for the mobile field.
            if (!binding.edtMobileNumber.validateNotBlank(getString(StringIds.error_mobile_number))) {
                val mobileNumber = binding.edtMobileNumber.text.toString().trim()

                // Only the first failing check acts, so one tap reports at most one problem, in
                // this order: length, age, then referral.
                when {
                    // Only a lower bound. trim removes outer spaces only, so "12345" (5) fails
                    // while an 11-character entry or one with inner spaces passes.
                    mobileNumber.length < 10 -> {
                        val error = getString(StringIds.error_invalid_mobile_number)
                        binding.edtMobileNumber.error = error
                    }

                    !binding.chkAgeConfirm.isChecked -> {
                        val confirmAgeMsg: String? = getString(StringIds.error_msg_confirm_age_above_18)
                        if (confirmAgeMsg != null && StringMetrics.contentLength(confirmAgeMsg) != 0) {
                            ToastUtils.showLongToast(context, confirmAgeMsg)
                        }
                    }

                    // A ticked referral box with a code that validateNotBlank rejects stops here
                    // without sending anything.
                    binding.chkReferralCode.isChecked &&
                            binding.edtReferralCode.validateNotBlank(getString(StringIds.error_referral_code)) -> Unit

                    else -> {
                        if (AppUtils.isNetworkAvailable(context)) {
                            requestParams["CountryCode"] = "91"
                            requestParams["PhoneNumber"] = binding.edtMobileNumber.text?.trim().toString()
                            requestParams["Source"] = "Direct"
                            requestParams["SourceGUID"] = ""
                            requestParams["Email"] = ""

                            // A ticked but not yet applied code is sent for applying instead of
                            // logging in. pendingReferral is raised for this case, and the text
                            // watcher lowers it again.
                            if (binding.chkReferralCode.isChecked && !referralCodeApplied) {
                                pendingReferral = true

                                if (isReferralCodeValid) {
                                    submitReferralCode()
                                }
                            } else {
                                submitLogin()
                            }
                        } else {
                            AppUtils.dialNumber(context, getString(StringIds.error_no_internet))
                        }
                    }
                }
            }
            // Reached after every tap that passed the guard, whether or not validation succeeded.
            lastClickTime = SystemClock.elapsedRealtime()
        } else if (v == binding.btnGoogleLogin) {
            AppUtils.hideKeyboard(context)

            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return

            if (binding.chkAgeConfirm.isChecked) {
                if (AppUtils.isNetworkAvailable(context)) {
                    val signInIntent = googleSignInClient?.signInIntent
                    // A null client produces a null intent, and then nothing is launched.
                    signInIntent?.let { googleSignInLauncher.launch(it) }
                } else {
                    AppUtils.dialNumber(context, getString(StringIds.error_no_internet))
                }
            } else {
                // Without the age box ticked, sign-in is not started and the age-confirmation
                // string is passed to dialNumber.
                AppUtils.dialNumber(context, getString(StringIds.error_msg_confirm_age_above_18))
            }

            lastClickTime = SystemClock.elapsedRealtime()
        } else if (v == binding.btnApply) {
            AppUtils.hideKeyboard(context)

            // mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return

            // An empty code stops here and Apply does nothing further; the guard time is still
            // updated.
            if (isReferralCodeValid) {
                if (AppUtils.isNetworkAvailable(context)) {
                    submitReferralCode()
                } else {
                    AppUtils.dialNumber(context, getString(StringIds.error_no_internet))
                }
            }

            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge is enabled before the content is set, and applyWindowInsetsListener is then
        // given the root.
        enableEdgeToEdge()

        setContentView(binding.root)

        setLightStatusBar(false)

        applyWindowInsetsListener(binding.root)
    }

    override fun createBinding(): LoginBinding {
        // Inflated with no parent, so the layout root gets no layout params from a container.
        val view = layoutInflater.inflate(Layouts.activity_login, null, false)
        // Id of the view currently looked up; reported if it is missing
        var id = ViewIds.btnAppleLogin
        run {
            // Views checked only for presence are not kept in the binding, but their absence still
            // fails the build.
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.btnApply
            // A missing view gives null and ends the block. A view of another type throws a
            // ClassCastException from the cast instead.
            val btnApply = ViewBindings.findChildViewById(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.btnGoogleLogin
            val btnGoogleLogin = ViewBindings.findChildViewById(view, id) as MyCustomConstraintLayout? ?: return@run
            id = ViewIds.btnLogin
            val btnLogin = ViewBindings.findChildViewById(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.chkAgeConfirm
            val chkAgeConfirm = ViewBindings.findChildViewById(view, id) as AppCompatCheckBox? ?: return@run
            id = ViewIds.chkReferralCode
            val chkReferralCode = ViewBindings.findChildViewById(view, id) as AppCompatCheckBox? ?: return@run
            id = ViewIds.edtMobileNumber
            val edtMobileNumber = ViewBindings.findChildViewById(view, id) as AppCompatEditText? ?: return@run
            id = ViewIds.edtReferralCode
            val edtReferralCode = ViewBindings.findChildViewById(view, id) as AppCompatEditText? ?: return@run
            id = ViewIds.groupReferral
            val groupReferral = ViewBindings.findChildViewById(view, id) as Group? ?: return@run
            id = ViewIds.imgApple
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.imgGoogle
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.imgLogo
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.layContent
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.lblMobileNo
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.lblOr
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.lblReferralCode
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.lyProgress
            val lyProgress = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The progress layout is bound separately and passed into LoginBinding as a nested
            // binding.
            val progressBinding = LayoutProgressBinding.bind(lyProgress)
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            id = ViewIds.textLogin
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.txtAppVersion
            val txtAppVersion = ViewBindings.findChildViewById(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtAppleLogin
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.txtGoogleLogin
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@run
            id = ViewIds.txtReferralCodeMsg
            val txtReferralCodeMsg = ViewBindings.findChildViewById(view, id) as MyCustomTextView? ?: return@run
            id = ViewIds.txtTerms
            val txtTerms = ViewBindings.findChildViewById(view, id) as MyCustomTextView? ?: return@run
            // Reached only when every lookup above succeeded; the views are passed in constructor
            // order.
            return LoginBinding(
                root, btnApply, btnGoogleLogin, btnLogin,
                chkAgeConfirm, chkReferralCode, edtMobileNumber, edtReferralCode,
                groupReferral, progressBinding, txtAppVersion, txtReferralCodeMsg, txtTerms
            )
        }
        // For example, if edtReferralCode is missing, id still holds ViewIds.edtReferralCode and
        // the message gives its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

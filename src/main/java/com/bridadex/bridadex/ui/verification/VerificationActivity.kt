/*
 * Handles OTP entry for a phone number carried in a UserLoginModel extra. setupViews reads that
 * model and the fromResend flag, wires the click handlers, starts the countdown timer and the
 * state collectors, and builds the tappable resend text. onClick validates the typed OTP and,
 * depending on fromResend, sends it through the normal verify path or the reset-password path.
 * Each request method sets its ViewModel state to LOADING before launching the request, so the
 * collectors see the loading state first. The request methods take the phone number and source
 * from userModel.
 */
package com.bridadex.bridadex.ui.verification

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.UserLoginModel
import databinding.ActivityVerificationBinding
import app.binding.LoadingItemBinding
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.network.ViewState
import app.tds.ActionSpan
import app.flow.StringUtils
import app.utils.ToastUtils
import app.verification.ContestCountdownTimer
import app.verification.VerificationFlowObserver
import app.verification.collectErrors
import app.verification.collectOtpState
import app.verification.collectResendState
import app.verification.collectVerifyState
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.SocketViewModel

class VerificationActivity : Hilt_VerificationActivity<ActivityVerificationBinding>(), View.OnClickListener {

    var otpState: SocketViewModel? = null
    /**
     * Time, in elapsedRealtime milliseconds, of the last submit that passed the debounce check.
     */
    var lastClickTime: Long = 0
    /**
     * The ViewModel is scoped to this activity, so its state flows outlive configuration changes.
     */
    val viewModel: ContestPlayersViewModel by viewModels()
    var userModel: UserLoginModel? = null
    /**
     * Read from the "EXTRA_TEXT" boolean extra and defaulting to false; true routes submit to
     * verifyOtpForReset and resend to requestCallOtp.
     */
    var fromResend = false


    override fun createBinding(): ActivityVerificationBinding =
        ActivityVerificationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        userModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("EXTRA_DATA", UserLoginModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("EXTRA_DATA") as? UserLoginModel
            }

        fromResend = intent.getBooleanExtra("EXTRA_TEXT", false)

        setupToolbar(R.drawable.ic_back, getString(R.string.otp))

        with(binding) {
            txtMobileNo.text = "+91 " + userModel?.phoneNumber.toString()
            btnSubmit.setOnClickListener(this@VerificationActivity)
            imgEditNumber.setOnClickListener(this@VerificationActivity)
            // otpEditText is nullable, so the font is applied only when the view exposes it.
            otpView.otpEditText?.typeface = ResourcesCompat.getFont(this@VerificationActivity, R.font.albert_sans_bold)
            otpView.setOtpListener(LoadingItemBinding(this@VerificationActivity))
        }
        ContestCountdownTimer(this).start()
        // Each collector gets its own coroutine so a collector that suspends does not hold back
        // the others; lifecycleScope cancels them all when the activity is destroyed.
        lifecycleScope.launch {
            collectOtpState(this@VerificationActivity)
        }

        lifecycleScope.launch {
            collectResendState(this@VerificationActivity)
        }

        lifecycleScope.launch {
            VerificationFlowObserver(this@VerificationActivity).collectFlow()
        }

        lifecycleScope.launch {
            collectVerifyState(this@VerificationActivity)
        }

        lifecycleScope.launch {
            collectErrors(this@VerificationActivity)
        }

        val mSpannableStringToView = SpannableStringBuilder("")
        mSpannableStringToView.append(getString(R.string.did_not_receive_otp))
        mSpannableStringToView.append(" ")
        mSpannableStringToView.append(getString(R.string.resend))
        // The span covers only the last getString(R.string.resend).length characters. For example,
        // a 20-character prompt, a space and a 6-character resend word make length 27, so the span
        // covers 21 to 27.
        mSpannableStringToView.setSpan(
            ActionSpan(this),
            mSpannableStringToView.length - getString(R.string.resend).length,
            mSpannableStringToView.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A transparent highlight hides the tap highlight, and LinkMovementMethod lets click spans
        // in this text react to taps.
        binding.txtResendOtp.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
        binding.txtResendOtp.movementMethod = LinkMovementMethod.getInstance()
        binding.txtResendOtp.setText(
            mSpannableStringToView, TextView.BufferType.SPANNABLE
        )
    }

    @Suppress("DEPRECATION")
    override fun onClick(view: View) {
        with(binding) {
            // Branches compare the clicked view against the bound views.
            when (view) {

                btnSubmit -> {
                    val imm = context.getSystemService(INPUT_METHOD_SERVICE) as
                            InputMethodManager
                    var isValid = false

                    try {
                        // currentFocus may be null, in which case a null token is passed.
                        imm.hideSoftInputFromWindow(context.window.currentFocus?.windowToken, 0)
                    } catch (e: Exception) {
                    }

                    // Taps within 1000 ms of the last accepted submit return early without
                    // resetting the timer. For example, with an accepted tap at 5000 ms, a tap at
                    // 5600 ms is ignored.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return
                    }

                    // Six or more characters pass; an empty OTP shows error_otp, and one to five
                    // characters show error_invalid_otp. A toast appears only when
                    // StringUtils.length reports a non-empty message.
                    if (!otpView.otp.isNullOrEmpty() && (otpView.otp?.length ?: 0) >= 6) {
                        isValid = true
                    } else if (otpView.otp.isNullOrEmpty()) {
                        val sError = getString(R.string.error_otp)
                        if (StringUtils.length(sError) != 0) {
                            ToastUtils.show(context, sError)
                        }
                        isValid = false
                    } else if ((otpView.otp?.length ?: 0) < 6) {
                        val sError = getString(R.string.error_invalid_otp)
                        if (StringUtils.length(sError) != 0) {
                            ToastUtils.show(context, sError)
                        }
                        isValid = false
                    }

                    if (isValid)
                        if (fromResend)
                            verifyOtpForReset()
                        else
                            verifyOtp()

                    // Set after validation whether or not it passed, so a rejected attempt also
                    // starts the one-second window.
                    lastClickTime = SystemClock.elapsedRealtime()
                }

                txtResendOtp -> {
                    // The same flag that picks the verify path chooses between a call OTP request
                    // and a plain resend.
                    if (fromResend)
                        requestCallOtp()
                    else
                        resendOtp()

                }

                // Editing the number goes back through the back dispatcher to the previous screen.
                imgEditNumber -> onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Sends phone number, entered OTP and source; the request runs in viewModelScope, so it
     * continues until the ViewModel is cleared rather than ending with the activity.
     */
    fun verifyOtp() {
        val map = hashMapOf<String, String?>().apply {
            this["PhoneNumber"] = userModel?.phoneNumber
            this["OTP"] = binding.otpView.otp
            this["Source"] = userModel?.source
        }
        with(viewModel) {
            verifyOtpState.value = ViewState(ApiStatus.LOADING, null, null, null)
            viewModelScope.launch { verifyOtpRequest(map) }
        }
    }

    /**
     * Sends the same payload as verifyOtp, but drives resetPasswordState and resetPasswordRequest
     * instead.
     */
    fun verifyOtpForReset() {
        val map = hashMapOf<String, String?>().apply {
            this["PhoneNumber"] = userModel?.phoneNumber
            this["OTP"] = binding.otpView.otp
            this["Source"] = userModel?.source
        }
        with(viewModel) {
            resetPasswordState.value = ViewState(ApiStatus.LOADING, null, null, null)
            viewModelScope.launch { resetPasswordRequest(map) }
        }
    }

    /**
     * Sends only the phone number and source, with no OTP, and reports through resendOtpState.
     */
    fun resendOtp() {
        val map = hashMapOf<String, String?>().apply {
            this["PhoneNumber"] = userModel?.phoneNumber
            this["Source"] = userModel?.source
        }
        with(viewModel) {
            resendOtpState.value = ViewState(ApiStatus.LOADING, null, null, null)
            viewModelScope.launch { resendOtpRequest(map) }
        }
    }

    /**
     * Sends the phone number with a fixed Type of "Phone" and no source, and reports through
     * callOtpState.
     */
    fun requestCallOtp() {
        val map = hashMapOf<String, String?>().apply {
            this["PhoneNumber"] = userModel?.phoneNumber
            this["Type"] = "Phone"
        }
        with(viewModel) {
            callOtpState.value = ViewState(ApiStatus.LOADING, null, null, null)
            viewModelScope.launch { requestCallOtpRequest(map) }
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}

package app.verification

import android.os.CountDownTimer
import com.bridadex.bridadex.ui.verification.VerificationActivity

/** Keeps "Resend" disabled for 30 s after an OTP is sent, then enables it again. */
class ContestCountdownTimer(private val activity: VerificationActivity) : CountDownTimer(30_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        activity.binding.txtResendOtp.isEnabled = false
        activity.binding.txtResendOtp.alpha = 0.5f
    }

    override fun onFinish() {
        activity.binding.txtResendOtp.isEnabled = true
        activity.binding.txtResendOtp.alpha = 1f
    }
}

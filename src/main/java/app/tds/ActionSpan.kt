package app.tds

import android.text.style.ClickableSpan
import android.view.View
import com.bridadex.bridadex.ui.verification.VerificationActivity

/** The "Resend" link under the OTP: a call OTP on the reset path, else a new OTP message. */
class ActionSpan(private val activity: VerificationActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (activity.fromResend) activity.requestCallOtp() else activity.resendOtp()
    }
}

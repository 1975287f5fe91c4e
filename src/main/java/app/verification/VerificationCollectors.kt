package app.verification

import com.bridadex.bridadex.ui.verification.VerificationActivity

/** Resend-OTP results (kind 1: restart the countdown, show the message). */
suspend fun collectOtpState(activity: VerificationActivity) {
    activity.viewModel.resendOtpState.collect(VerificationCollector(activity, 1))
}

/** Call-OTP results (kind 2, handled like kind 1). */
suspend fun collectResendState(activity: VerificationActivity) {
    activity.viewModel.callOtpState.collect(VerificationCollector(activity, 2))
}

/** OTP check results (kind 3: on success ask for the profile with the new session). */
suspend fun collectVerifyState(activity: VerificationActivity) {
    activity.viewModel.verifyOtpState.collect(VerificationCollector(activity, 3))
}

/** Reset-path OTP results (the last kind: keep the new session key and finish). */
suspend fun collectErrors(activity: VerificationActivity) {
    activity.viewModel.resetPasswordState.collect(VerificationCollector(activity, 4))
}

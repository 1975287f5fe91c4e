/*
 * Collects verifyOtpFlow until it ends, handing each value to a kind-0 VerificationCollector.
 */
package app.verification

import com.bridadex.bridadex.ui.verification.VerificationActivity

class VerificationFlowObserver(val activity: VerificationActivity) {
    suspend fun collectFlow() {
        val k = 0
        activity.viewModel.verifyOtpFlow.collect(VerificationCollector(activity, k))
    }
}

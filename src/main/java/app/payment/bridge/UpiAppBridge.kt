package app.payment.bridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity

/**
 * window.Android of the Cashfree form (raw/cashfree_pay_form): the form opens a UPI app for the
 * payment (request 1000; on return the screen calls window.showVerifyUI()) and reports the end of
 * the payment.
 */
class UpiAppBridge(private val activity: CFPaymentActivity) {

    @JavascriptInterface
    fun openUpiApp(url: String) {
        activity.runOnUiThread {
            try {
                activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** status "SUCCESS" (any case) finishes with 200, anything else with 502. */
    @JavascriptInterface
    fun onPaymentResult(status: String?) {
        activity.runOnUiThread { finishPayment(activity, if (status.equals("SUCCESS", true)) 200 else 502) }
    }
}

package app.payment.bridge

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface

/** window.Android of the gateway page: the page reports the end of the payment. */
class PaymentJsBridge(private val context: Context, private val activity: Activity) {

    /** status "SUCCESS" (any case) finishes with 200, anything else with 502. */
    @JavascriptInterface
    fun onPaymentResult(status: String?) {
        activity.runOnUiThread { finishPayment(activity, if (status.equals("SUCCESS", true)) 200 else 502) }
    }
}

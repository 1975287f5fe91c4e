package app.payment.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.ProgressWebViewBinding
import app.format.FormatUtils
import com.bridadex.bridadex.ui.paymentGateway.CFPaymentActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentGatewayActivity

/**
 * Web client of the payment pages (kind 0 Cashfree form, 1 AllInPay, 2 gateway page): hides the
 * progress once a page has loaded, hands UPI and intent links to the apps that take them, and
 * closes the screen when AllInPay redirects back to the app.
 */
class PaymentWebViewClient(private val activity: Activity, private val kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val binding = when (activity) {
            is CFPaymentActivity -> activity.binding
            is PaymentAllInPayActivity -> activity.binding
            is PaymentGatewayActivity -> activity.binding
            else -> null
        }
        binding?.let { FormatUtils.hideView(it.progressLayout.progressView) }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (kind == 1 && activity is PaymentAllInPayActivity &&
            url.startsWith(PaymentAllInPayActivity.buildRedirectUrl(activity))
        ) {
            finishPayment(activity, 200)
            return true
        }
        if (url.startsWith("upi:") || url.startsWith("intent:")) {
            try {
                // An intent: link carries the app's intent itself; it opens only what a browser may.
                activity.startActivity(if (url.startsWith("intent:")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    .apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
                else Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }
}

/**
 * Ends a payment screen as WebCheckoutActivity does: RESULT_OK with EXTRA_PAYMENT_STATUS (200 when
 * the page reports the payment done, 502 otherwise) and the screen's transaction id. Whether the
 * money arrived is asked of the server afterwards.
 */
fun finishPayment(activity: Activity, status: Int) {
    val transactionId = when (activity) {
        is CFPaymentActivity -> activity.transactionId
        is PaymentAllInPayActivity -> activity.transactionId
        is PaymentGatewayActivity -> activity.transactionId
        else -> null
    }
    activity.setResult(
        Activity.RESULT_OK,
        Intent().putExtra("EXTRA_PAYMENT_STATUS", status).putExtra("EXTRA_TRANSACTION_ID", transactionId)
    )
    activity.finish()
}

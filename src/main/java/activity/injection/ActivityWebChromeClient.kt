/*
 * onProgressChanged casts the stored activity according to kind. If kind does not match the
 * activity's real class, the cast throws ClassCastException once loading reaches 100.
 */
package activity.injection

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bridadex.bridadex.ui.contentPage.ContentPageActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentAllInPayActivity
import com.bridadex.bridadex.ui.paymentGateway.PaymentGatewayActivity

/**
 * Hides the screen's progress view once a page has loaded. [kind]: 0 content page, 1 AllInPay
 * payment, 2 payment gateway.
 */
class ActivityWebChromeClient(private val activity: Any, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Partial progress returns early, so a report of 80 leaves the progress view showing.
        if (newProgress < 100) return
        // Any kind other than 0 or 1 is treated as the payment gateway screen.
        when (kind) {
            0 -> (activity as ContentPageActivity).binding.toolbarBinding.progressView.visibility = View.GONE
            1 -> (activity as PaymentAllInPayActivity).binding.progressLayout.progressView.visibility = View.GONE
            else -> (activity as PaymentGatewayActivity).binding.progressLayout.progressView.visibility = View.GONE
        }
    }
}

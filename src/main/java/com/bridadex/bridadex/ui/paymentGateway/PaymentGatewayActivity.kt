/*
 * Renders HTML markup passed in the intent inside a WebView that exposes a PaymentJsBridge to page
 * script. onCreate runs a connectivity check, toasting and calling finish() when offline, then
 * sets the content view. setupViews reads the markup and title, and enables JavaScript, DOM
 * storage, script-opened windows and zoom. It then loads the markup, shows the progress view and
 * attaches an ActivityWebChromeClient and a PaymentWebViewClient, both given 2.
 */
package com.bridadex.bridadex.ui.paymentGateway

import activity.injection.ActivityWebChromeClient
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.WebViewClient
import app.binding.ProgressWebViewBinding
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.payment.bridge.PaymentJsBridge
import app.payment.bridge.PaymentWebViewClient
import app.utils.ToastUtils

class PaymentGatewayActivity : Hilt_PaymentGatewayActivity<ProgressWebViewBinding>() {

    var url: String = ""
    var transactionId: String? = null

    override fun setupViews() {
        // The extra is passed to loadDataWithBaseURL, so it must hold HTML markup, not an address. If the
        // extra is missing, the cast throws.
        url = intent.getStringExtra("EXTRA_URI") as String
        // Also throws if the title extra is missing.
        val title = intent.getStringExtra("android.intent.extra.TITLE") as String
        setupToolbar(Drawables.ic_back, title)

        // Replaced by the PaymentWebViewClient assigned at the end of setupViews.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        // Enable Storage
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Enable zoom controls
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        // Optional: Make sure whole page is visible
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // Page script calls the bridge as window.Android; it is added before the load because an
        // injected object only appears in pages loaded after it is added.
        binding.webView.addJavascriptInterface(PaymentJsBridge(this, this), "Android")
        // With a null base URL the page's origin defaults to about:blank.
        binding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
        // Shown as loading starts.
        FormatUtils.makeVisible(binding.progressLayout.progressView)

        binding.webView.webChromeClient = ActivityWebChromeClient(
            this,
            2
        )
        binding.webView.webViewClient = PaymentWebViewClient(this, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this.context
        // Any exception counts as offline, and a connecting network counts as online.
        val isConnected = try {
            val cm = context?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?
            val activeNetwork = cm?.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isConnected) {
            val msg = getString(StringIds.error_no_internet)
            // The toast needs a context and a non-empty message; finish() is called either way.
            if (context != null && !msg.isNullOrEmpty()) ToastUtils.showToast(context, msg)
            finish()
        }
        setContentView(binding.rootLayout)
    }

    override fun createBinding(): ProgressWebViewBinding =
        ProgressWebViewBinding.inflate(layoutInflater)

}

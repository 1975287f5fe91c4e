/*
 * Loads a payment page from a URL in a WebView. onCreate checks connectivity through
 * ConnectivityManager and, when offline, shows a toast and calls finish() before setting the
 * content view and insets. setupViews reads the URL, transaction id and title, enables JavaScript,
 * DOM storage, script-opened windows and pinch zoom, then loads the URL with a
 * PaymentWebViewClient and an ActivityWebChromeClient attached. The companion builds a fixed https
 * redirect address.
 */
package com.bridadex.bridadex.ui.paymentGateway

import activity.injection.ActivityWebChromeClient
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.webkit.WebViewClient
import app.binding.ProgressWebViewBinding
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.payment.bridge.PaymentWebViewClient
import app.utils.ToastUtils
import okhttp3.HttpUrl

class PaymentAllInPayActivity : Hilt_PaymentAllInPayActivity<ProgressWebViewBinding>() {

    var url: String = ""
    var transactionId: String? = ""

    override fun setupViews() {
        // The cast throws if the extra is missing, so callers must always supply it.
        url = intent.getStringExtra("EXTRA_URI") as String
        // Left nullable: stays null when the extra is absent.
        transactionId = intent.getStringExtra("EXTRA_TRANSACTION_ID")
        // Read with the platform's standard Intent.EXTRA_TITLE key.
        val title = intent.getStringExtra("android.intent.extra.TITLE") as String
        setupToolbar(Drawables.ic_back, title)
        // This plain client is replaced by the PaymentWebViewClient set a few lines below.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        // Enable Storage
        binding.webView.settings.domStorageEnabled = true
        // Lets page script call window.open without a user gesture.
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.webViewClient = PaymentWebViewClient(this, 1)
        // Enable zoom controls
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        // Optional: Make sure whole page is visible
        binding.webView.settings.loadWithOverviewMode = true
        // Together with overview mode, the page's viewport meta tag is honoured and the page
        // starts zoomed out to fit the screen width.
        binding.webView.settings.useWideViewPort = true
        binding.webView.loadUrl(url)
        binding.webView.webChromeClient =
            ActivityWebChromeClient(
                this,
                1
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this.context
        // Any exception during the check counts as offline.
        val isConnected = try {
            val cm = context?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?
            val activeNetwork = cm?.activeNetworkInfo
            // A network that is still connecting is treated as online.
            activeNetwork != null && activeNetwork.isConnectedOrConnecting
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isConnected) {
            val msg = getString(StringIds.error_no_internet)
            if (context != null && !msg.isNullOrEmpty()) ToastUtils.showToast(context, msg)
            finish()
        }

        setContentView(binding.rootLayout)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.rootLayout)
    }

    override fun createBinding(): ProgressWebViewBinding =
        ProgressWebViewBinding.inflate(layoutInflater)

    companion object {
        const val defaultCode = Activity.RESULT_CANCELED

        @JvmStatic
        fun buildRedirectUrl(activity: PaymentAllInPayActivity): String {
            val httpUrl = HttpUrl.Builder()
                .scheme("https")
                .host("api.service.example")
                .build()

            // Only scheme and host are set, and the fixed /redirect path is appended to the built
            // URL's text.
            return httpUrl.toString() + "/redirect"
        }
    }
}

/*
 * Shows a payment form in a WebView built from a bundled HTML template. setupViews reads the
 * session id, transaction id and title from the intent, and turns on JavaScript and DOM storage
 * while blocking mixed content and file or content access. It then attaches a PaymentWebViewClient
 * and a UpiAppBridge, fills the template and loads it. When a result for request code 1000
 * arrives, onActivityResult asks the loaded page to show its verify UI.
 */
package com.bridadex.bridadex.ui.paymentGateway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebSettings
import app.binding.ProgressWebViewBinding
import app.lifecycle.Drawables
import app.lifecycle.RawResources
import android.webkit.WebChromeClient
import androidx.activity.enableEdgeToEdge
import app.payment.bridge.PaymentWebViewClient
import app.payment.bridge.UpiAppBridge
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class CFPaymentActivity : Hilt_CFPaymentActivity<ProgressWebViewBinding>() {

    var paymentSessionId: String = ""
    var transactionId: String = ""

    override fun setupViews() {
        // getStringExtra yields null for a missing extra, and toString() turns that into the text
        // "null" rather than an empty string; the same holds for the two lines below.
        paymentSessionId = intent.getStringExtra("PAYMENT_SESSION_ID").toString()
        transactionId = intent.getStringExtra("EXTRA_TRANSACTION_ID").toString()
        val title = intent.getStringExtra("EXTRA_TITLE").toString()
        setupToolbar(Drawables.ic_back, title)
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.allowContentAccess = false
        settings.allowFileAccess = false
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = PaymentWebViewClient(this, 0)
        // Page script reaches the bridge's annotated methods as window.Android.
        binding.webView.addJavascriptInterface(UpiAppBridge(this), "Android")
        val stringBuilder: StringBuilder = StringBuilder()
        val htmlInputStream = resources.openRawResource(RawResources.cashfree_pay_form)
        try {
            val bufferedReader = BufferedReader(InputStreamReader(htmlInputStream))
            var line: String? = null
            // readLine drops line terminators, so the template's lines are joined without
            // separators.
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
        } catch (e: IOException) {
            Log.d(
                "HTML Exception",
                e.message.toString(),
            )
        }
        // The template's first format specifier receives "production" and the second the session
        // id; any literal percent sign in the template must be written as %% or format throws.
        val paymentForm = java.lang.String.format(stringBuilder.toString(), "production",paymentSessionId)
        binding
            .webView
            .loadDataWithBaseURL(
                "",
                paymentForm,
                "text/html",
                "UTF-8",
                ""
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 triggers the call; the result code and data are not inspected,
        // and the script's return value is discarded.
        if (requestCode == 1000) {
            binding.webView.evaluateJavascript(
                "window.showVerifyUI()",
                ValueCallback {

                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.rootLayout)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.rootLayout)
    }

    override fun createBinding(): ProgressWebViewBinding =
        ProgressWebViewBinding.inflate(layoutInflater)

    companion object {
        const val defaultCode = Activity.RESULT_CANCELED
    }
}

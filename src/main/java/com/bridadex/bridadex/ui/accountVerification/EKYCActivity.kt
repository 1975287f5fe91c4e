package com.bridadex.bridadex.ui.accountVerification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.binding.ProgressWebViewBinding
import app.network.AppConfig

/**
 * The KYC / PAN verification web page given in EXTRA_URI (its host from the settings), titled by
 * EXTRA_TITLE. Leaving it returns EXTRA_STATUS 200, so the caller reloads the profile.
 */
class EKYCActivity : Hilt_EKYCActivity<ProgressWebViewBinding>() {
    override fun createBinding(): ProgressWebViewBinding = ProgressWebViewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        title = intent.getStringExtra(Intent.EXTRA_TITLE)
        binding.progressLayout.progressView.visibility = View.VISIBLE
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.progressLayout.progressView.visibility = View.GONE
            }
        }
        // The page's host is looked up in the app's settings, as the other web pages' are.
        binding.webView.loadUrl(AppConfig.page(intent.getStringExtra("EXTRA_URI").orEmpty()))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_STATUS", 200))
                    finish()
                }
            }
        })
    }
}

/*
 * Shows one web page or document inside a WebView, driven by the launching intent. setupViews
 * reads the URL, title and docs-viewer flag from extras, configures the WebView, and loads either
 * the page itself or an embedded document-viewer URL. The companion helpers turn WebView error
 * codes into messages, open links in another app, and switch the layout to its no-internet state.
 * createBinding builds the view binding by hand, and it must succeed before onCreate uses binding.
 */
package com.bridadex.bridadex.ui.contentPage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bridadex.bridadex.R
import android.view.View
import androidx.viewbinding.ViewBindings
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ToolbarBinding
import app.binding.WebPageBinding
import app.format.hideView
import app.format.makeVisible
import app.click.ClickHandler
import app.binding.LayoutNoInternetBinding as NoInternetBinding
import app.binding.LayoutProgressBinding as ProgressBinding

import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.flow.StringUtils
import app.network.AppConfig
import app.utils.ToastUtils
import activity.injection.ActivityWebChromeClient
import activity.injection.ContentPageWebViewClient
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ContentPageActivity : Hilt_ContentPageActivity<WebPageBinding>() {

    /**
     * When true, the URL is loaded through the docs viewer instead of directly. It is set from the
     * boolean EXTRA_TEXT extra.
     */
    var useDocsViewer = false
    var isReady = false
    var hasError = false

    var pageTitle = ""
    var pageUrl = ""

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Maps a WebViewClient error code to a message for the user. A null or unlisted code gets
         * the generic else text, and any exception falls back to the app's string resource.
         */
        fun errorMessageFor(activity: ContentPageActivity, code: Int?): String =
            try {
                when (code) {
                    WebViewClient.ERROR_HOST_LOOKUP ->
                        "Unable to connect to the server. Please check your internet connection."

                    WebViewClient.ERROR_CONNECT -> "Failed to connect to the server. Please try again later."
                    WebViewClient.ERROR_TIMEOUT -> "Connection timed out. Please check your internet connection."
                    WebViewClient.ERROR_UNKNOWN -> "An unknown error occurred."
                    WebViewClient.ERROR_FILE_NOT_FOUND -> "The requested page was not found."
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> "The website uses an unsupported link type."
                    WebViewClient.ERROR_TOO_MANY_REQUESTS -> "Too many requests. Please slow down and try again."
                    WebViewClient.ERROR_REDIRECT_LOOP -> "Too many redirects. The page cannot be loaded."
                    WebViewClient.ERROR_BAD_URL -> "The URL is malformed or incorrect."
                    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> "SSL Certificate error. The connection is not secure."
                    else -> "An error occurred while loading the page."
                }
            } catch (e: Exception) {
                activity.getString(StringIds.something_want_wrong)
            }

        /**
         * Hands the URL to whatever app handles ACTION_VIEW. If starting it throws, for example
         * when no app can open the link, a toast with the title is shown, but only when the
         * context is available and the title is not empty.
         */
        fun openExternalLink(activity: ContentPageActivity, url: String, title: String) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                val ctx = activity.context
                if (ctx != null && StringUtils.textLength(title) != 0) {
                    ToastUtils.showToast(ctx, title)
                }
            }
        }

        /**
         * Paints the no-internet layout with the background colour and shows it with its retry
         * button, then hides the title and writes the message into the state text.
         */
        fun showNoInternet(activity: ContentPageActivity, message: String) {
            activity.binding.contentBinding.noInternetLayout.setBackgroundColor(
                ContextCompat.getColor(activity.context, R.color.colorBackground)
            )
            activity.binding.contentBinding.noInternetLayout.makeVisible()
            activity.binding.contentBinding.btnRetry.makeVisible()
            activity.binding.contentBinding.txtTitle.hideView()
            activity.binding.contentBinding.state.text = message
        }
    }

    /**
     * Looks up each required child in turn, and missingId always holds the id searched last. When
     * a lookup returns null, the exception names exactly that view; for example, a layout without
     * lyProgress fails with lyProgress's resource name.
     */
    override fun createBinding(): WebPageBinding {
        val view = layoutInflater.inflate(Layouts.activity_content_page, null, false)
        var missingId = ViewIds.include
        val includeView = ViewBindings.findChildViewById<View>(view, missingId)
        if (includeView != null) {
            ToolbarBinding.bind(includeView)
            missingId = ViewIds.lyNoInternet
            val noInternetView = ViewBindings.findChildViewById<View>(view, missingId)
            if (noInternetView != null) {
                val noInternetBinding = NoInternetBinding.bind(noInternetView)
                missingId = ViewIds.lyProgress
                val progressView = ViewBindings.findChildViewById<View>(view, missingId)
                if (progressView != null) {
                    val progressBinding = ProgressBinding.bind(progressView)
                    missingId = ViewIds.mContentView
                    val webView = ViewBindings.findChildViewById(view, missingId) as WebView?
                    if (webView != null) {
                        val rootLayout = view as ConstraintLayout
                        return WebPageBinding(rootLayout, noInternetBinding, progressBinding, webView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        // Both casts throw if the extra is absent, so the caller must supply EXTRA_URI and
        // EXTRA_TITLE.
        pageUrl = intent.getStringExtra("EXTRA_URI") as String
        // The page's host is looked up in the app's settings.
        pageUrl = AppConfig.page(pageUrl)
        pageTitle = intent.getStringExtra(Intent.EXTRA_TITLE) as String
        useDocsViewer = intent.getBooleanExtra(Intent.EXTRA_TEXT, false)

        setupToolbar(Drawables.ic_back, pageTitle)
        binding.toolbarBinding.progressView.makeVisible()


        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        if (useDocsViewer) {
            // Split the URL into its directory and its file name; only the file name is encoded.
            val originalUrl =
                pageUrl.substring(
                    pageUrl.lastIndexOf("/") + 1,
                    pageUrl.length,
                )
            val baseUrl =
                pageUrl.substring(
                    startIndex = 0,
                    endIndex = pageUrl.lastIndexOf("/") + 1,
                )
            // The file name is encoded twice: "My File.pdf" becomes "My+File.pdf", the plus
            // becomes "%20", and the second pass yields "My%2520File.pdf". If UTF-8 is reported
            // unsupported, the URL is left unchanged.
            pageUrl = try {
                val encoded = URLEncoder.encode(originalUrl, "UTF-8")
                val plusReplaced = encoded.replace("+", "%20")
                baseUrl + URLEncoder.encode(plusReplaced, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                pageUrl
            }
            binding.webView.loadUrl("http://docs.google.com/gview?embedded=true&url=$pageUrl")
            binding.webView.webViewClient = ContentPageWebViewClient(this, 0)
        } else {
            // These zoom and viewport settings apply only to direct loads. They let a
            // desktop-width page fit the screen and be pinch-zoomed without on-screen zoom
            // buttons.
            binding.webView.settings.apply {
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            binding.webView.loadUrl(pageUrl)
        }

        binding.webView.apply {
            // These calls run after loadUrl, clearing this WebView's cache, back history and saved
            // form data.
            clearCache(true)
            clearHistory()
            clearFormData()
        }

        binding.webView.webChromeClient = ActivityWebChromeClient(this, 0)
        // This client replaces the plain WebViewClient and, in docs mode, the client set above, so
        // it is the one in effect once setupViews returns.
        binding.webView.webViewClient =
            ContentPageWebViewClient(this, 1)
        binding.contentBinding.btnRetry.setOnClickListener(ClickHandler(this, 1))

    }
}

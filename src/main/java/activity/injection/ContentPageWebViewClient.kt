/*
 * The WebView reports navigation, load completion and errors here, and each callback writes back
 * into the ContentPageActivity. A finished page sets isReady and hides the toolbar progress. A
 * main-frame error sets hasError and shows the no-internet view with a message chosen from the
 * error code.
 */
package activity.injection

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bridadex.bridadex.ui.contentPage.ContentPageActivity

/**
 * The content page's web client. [kind] 0 is the document viewer, which loads everything itself;
 * on a plain page (1) links that are not http(s) leave the app.
 */
class ContentPageWebViewClient(private val activity: ContentPageActivity, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Returning false lets the WebView load the URL itself. With kind 0, every URL does, so
        // even "mailto:x" stays inside the view.
        if (kind == 0 || url.startsWith("http://") || url.startsWith("https://")) return false
        // Other schemes go to openExternalLink along with the page title, and returning true stops
        // the WebView from loading them.
        ContentPageActivity.openExternalLink(activity, url, activity.pageTitle)
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.isReady = true
        activity.binding.toolbarBinding.progressView.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Failures of subresources such as images are ignored. Only a failure of the main page
        // switches to the error screen.
        if (!request.isForMainFrame) return
        activity.hasError = true
        ContentPageActivity.showNoInternet(activity, ContentPageActivity.errorMessageFor(activity, error.errorCode))
    }
}

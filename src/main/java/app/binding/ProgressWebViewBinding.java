/*
 * Holds typed references to the payment gateway layout: a LinearLayout root, a nested progress
 * layout wrapped in LayoutProgressBinding, and a WebView. The static inflate method builds the
 * view tree and looks up each required child by id. It constructs the binding only when every
 * lookup succeeds, and otherwise throws with the name of the missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ProgressWebViewBinding implements ViewBinding {
  public final LinearLayout rootLayout;

    public final LinearLayout rootView;

    public final LayoutProgressBinding progressLayout;

    public final WebView webView;

    public ProgressWebViewBinding(LinearLayout linearLayout, LayoutProgressBinding invoiceCallbacks,
                                  WebView webView) {
        this.rootView = linearLayout;
        this.progressLayout = invoiceCallbacks;
        this.webView = webView;
        // Copies rootView, so it must stay after the assignment above; both fields then point at
        // the same LinearLayout.
        this.rootLayout = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ProgressWebViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated tree detached, and its
        // top-level view is later cast to LinearLayout.
        View view = inflater.inflate(Layouts.activity_payment_gateway, null, false);
        int id = ViewIds.lyProgress;
        View progressView = ViewBindings.findChildViewById(view, id);
        if (progressView != null) {
            LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
            id = ViewIds.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
            if (webView != null) {
                return new ProgressWebViewBinding(
                        (LinearLayout) view, progressLayout, webView);
            }
        }
        // Reached when either lookup returns null. id still holds the id of the lookup that
        // failed, for example ViewIds.webView when the progress layout was found but the WebView
        // was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

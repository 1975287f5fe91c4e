/*
 * Holds a LinearLayout root with a WebView and a nested progress binding, all supplied by the
 * caller. getRoot returns the LinearLayout, unlike the ConstraintLayout roots of most bindings
 * here.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;


public final class WebLayoutBinding implements ViewBinding
{
  public final LayoutProgressBinding contentBinding;
  public final LinearLayout root;
  public final WebView webView;
  public WebLayoutBinding(LinearLayout root, LayoutProgressBinding contentBinding, WebView webView){
    this.root = root;
    this.contentBinding = contentBinding;

    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

/*
 * Holds a ConstraintLayout root with a WebView and two nested bindings, all passed in by the
 * caller. contentBinding is the no-internet binding and toolbarBinding is the progress binding, so
 * go by the field types.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class WebPageBinding
  implements ViewBinding
{
  public final LayoutNoInternetBinding contentBinding;

  public final ConstraintLayout root;

  public final LayoutProgressBinding toolbarBinding;
  public final WebView webView;

  public WebPageBinding(ConstraintLayout root, LayoutNoInternetBinding contentBinding, LayoutProgressBinding toolbarBinding,
                        WebView webView) {
    this.root = root;

    this.contentBinding = contentBinding;

    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

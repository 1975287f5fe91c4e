/*
 * Inflates or wraps the load-state footer row and finds its retry button, failing at once with the
 * missing view's resource name when the button is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomButton;

/**
 * Binds layout/load_state_footer_view_item.
 */
public final class ItemRetryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MyCustomButton retryButton;

  public ItemRetryBinding(LinearLayout rootView, MyCustomButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRetryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent's layout params still apply, then adds the view
   * by hand only when asked; attachToParent true needs a non-null parent.
   */
  public static ItemRetryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.load_state_footer_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRetryBinding bind(View rootView) {
    int id;
    // Leaving the labeled block by break skips the return and reaches the throw, which names the
    // id looked up last.
    missingId: {
      id = ViewIds.btnRetry;
      MyCustomButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) break missingId;
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRetryBinding((LinearLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

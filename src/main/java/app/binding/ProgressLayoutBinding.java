/*
 * Binds the contest PDF screen's root to its toolbar include and its progress overlay, each
 * wrapped in its own nested binding. inflate creates the layout from R.layout and passes the root
 * to bind. bind resolves the toolbar first and the overlay second, handing each found include to
 * that include's own bind. A missing include stops the lookup and raises an error naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridadex.bridadex.R;
import app.lifecycle.ViewIds;

/**
 * Binds layout/activity_match_contest_pdf, the contest PDF screen: the toolbar and the progress overlay (also as
 * progressBinding).
 */
public final class ProgressLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding include;
  public final LayoutProgressBinding lyProgress;
  /**
   * Alias of lyProgress; both names point to one nested binding.
   */
  public final LayoutProgressBinding progressBinding;

  public ProgressLayoutBinding(ConstraintLayout rootView, ToolbarBinding include, LayoutProgressBinding lyProgress) {
    this.rootView = rootView;
    this.include = include;
    this.lyProgress = lyProgress;
    this.progressBinding = lyProgress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so that parent only lends layout params; when attachToParent is true the
   * root is added afterwards, which needs a non-null parent.
   */
  public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_contest_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The toolbar is looked up first, so when both includes are missing the error names
      // ViewIds.include. ToolbarBinding.bind can itself throw if the include lacks its required
      // views.
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      ToolbarBinding include = ToolbarBinding.bind(includeView);
      id = ViewIds.lyProgress;
      View lyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressView == null) break missingId;
      LayoutProgressBinding lyProgress = LayoutProgressBinding.bind(lyProgressView);
      // The cast assumes the root is a ConstraintLayout.
      return new ProgressLayoutBinding((ConstraintLayout) rootView, include, lyProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

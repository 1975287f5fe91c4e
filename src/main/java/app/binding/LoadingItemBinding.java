/*
 * Binds the pagination footer, a LinearLayout holding one progress bar. The inflate overloads
 * build it with or without a parent, and bind checks for mProgressBar, throwing with its resource
 * name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/pagination_progress_layout.
 */
public final class LoadingItemBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot, so callers can read the root either way.
   */
  public final LinearLayout rootView;

  public final ProgressBar mProgressBar;

  public LoadingItemBinding(LinearLayout rootView, ProgressBar mProgressBar) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent so the inflater can build matching layout params, but never attaches;
   * whoever receives the view must add it.
   */
  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked, which then requires a non-null
   * parent.
   */
  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.pagination_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) break missingId;
      // The root must be a LinearLayout for this cast.
      return new LoadingItemBinding((LinearLayout) rootView, mProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

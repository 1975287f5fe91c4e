/*
 * Inflates or wraps the reward history screen and finds its toolbar, progress and no-internet
 * includes and its list, wrapping each include in that layout's own binding. The first view not
 * found stops binding with an exception naming its resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/activity_reward_history.
 */
public final class RewardHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final app.binding.ToolbarBinding include;
  public final app.binding.LayoutProgressBinding lyProgress;
  public final app.binding.LayoutNoInternetBinding lyNoInternet;
  public final RecyclerView mRecyclerView;

  public RewardHistoryBinding(ConstraintLayout rootView, app.binding.ToolbarBinding include, app.binding.LayoutProgressBinding lyProgress, app.binding.LayoutNoInternetBinding lyNoInternet, RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.lyProgress = lyProgress;
    this.lyNoInternet = lyNoInternet;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RewardHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so the parent's layout params apply, then added by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  public static RewardHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RewardHistoryBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order (toolbar, progress, no-internet, list), and id is set before
    // each one, so the throw below names exactly the first view missing.
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // Each found include is passed to its own binding's bind, so these fields are bindings of
      // those layouts rather than raw views.
      app.binding.ToolbarBinding include = app.binding.ToolbarBinding.bind(includeView);
      id = ViewIds.lyProgress;
      View lyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressView == null) break missingId;
      app.binding.LayoutProgressBinding lyProgress = app.binding.LayoutProgressBinding.bind(lyProgressView);
      id = ViewIds.lyNoInternet;
      View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (lyNoInternetView == null) break missingId;
      app.binding.LayoutNoInternetBinding lyNoInternet = app.binding.LayoutNoInternetBinding.bind(lyNoInternetView);
      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) break missingId;
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RewardHistoryBinding((ConstraintLayout) rootView, include, lyProgress, lyNoInternet, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

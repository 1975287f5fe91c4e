/*
 * Binds the referral dashboard screen, whose sole required child is the progress overlay under
 * ViewIds.lyProgress. inflate builds the layout and passes the root to bind. bind wraps the
 * overlay in a LayoutProgressBinding and returns, or throws with that ID's resource name if the
 * overlay is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/activity_referral_dashboard.
 */
public final class ReferralDashboardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LayoutProgressBinding progressBinding;

  public ReferralDashboardBinding(ConstraintLayout rootView, LayoutProgressBinding progressBinding) {
    this.rootView = rootView;
    this.progressBinding = progressBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReferralDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. The root is added to parent separately when
   * attachToParent is true, which needs a non-null parent.
   */
  public static ReferralDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_referral_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferralDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lyProgress;
      View progressBindingView = ViewBindings.findChildViewById(rootView, id);
      if (progressBindingView == null) break missingId;
      LayoutProgressBinding progressBinding = LayoutProgressBinding.bind(progressBindingView);
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ReferralDashboardBinding((ConstraintLayout) rootView, progressBinding);
    }
    // Since only one view is required, any error here names lyProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the reward screen's views; three of them are included layouts wrapped in their own
 * nested bindings. inflate builds the layout and passes its root to bind, which resolves the ten
 * required views in a fixed order and stops at the first missing one with an error naming it. A
 * returned binding therefore has every field set. Two fields, progressBinding and totalClaimText,
 * are second names for lyProgress and txtClaimedNowValue.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_reward.
 */
public final class RewardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding include;
  public final LayoutProgressBinding lyProgress;
  public final LayoutNoInternetBinding lyNoInternet;
  public final MyCustomTextView btnViewHistory;
  public final MyCustomTextView lblAvailableReward;
  public final MyCustomTextView lblExpiredReward;
  public final MyCustomTextView txtClaimedNowValue;
  /**
   * Available and expired rewards sit in two separate RecyclerViews; this binding sets neither an
   * adapter nor a layout manager on them.
   */
  public final RecyclerView mRecyclerViewAvailableReward;
  public final RecyclerView mRecyclerViewExpiredReward;
  /**
   * Same nested binding as lyProgress, set from that constructor argument.
   */
  public final LayoutProgressBinding progressBinding;
  /**
   * Same text view as txtClaimedNowValue, not a separate view.
   */
  public final MyCustomTextView totalClaimText;

  /**
   * Takes the ten views in lookup order and derives the two aliases itself, so callers never pass
   * them.
   */
  public RewardBinding(ConstraintLayout rootView, ToolbarBinding include, LayoutProgressBinding lyProgress, LayoutNoInternetBinding lyNoInternet, MyCustomTextView btnViewHistory, MyCustomTextView lblAvailableReward, MyCustomTextView lblExpiredReward, MyCustomTextView txtClaimedNowValue, RecyclerView mRecyclerViewAvailableReward, RecyclerView mRecyclerViewExpiredReward) {
    this.rootView = rootView;
    this.include = include;
    this.lyProgress = lyProgress;
    this.lyNoInternet = lyNoInternet;
    this.btnViewHistory = btnViewHistory;
    this.lblAvailableReward = lblAvailableReward;
    this.lblExpiredReward = lblExpiredReward;
    this.txtClaimedNowValue = txtClaimedNowValue;
    this.mRecyclerViewAvailableReward = mRecyclerViewAvailableReward;
    this.mRecyclerViewExpiredReward = mRecyclerViewExpiredReward;
    this.progressBinding = lyProgress;
    this.totalClaimText = txtClaimedNowValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so that parent only provides layout params; attachToParent true adds the
   * root afterwards and needs a non-null parent.
   */
  public static RewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RewardBinding bind(View rootView) {
    int id;
    missingId: {
      // The includes are checked first: toolbar, then progress, then no-internet. Each found
      // include goes to its own bind, which may throw on its own missing children before this
      // method reaches the plain views.
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      ToolbarBinding include = ToolbarBinding.bind(includeView);
      id = ViewIds.lyProgress;
      View lyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressView == null) break missingId;
      LayoutProgressBinding lyProgress = LayoutProgressBinding.bind(lyProgressView);
      id = ViewIds.lyNoInternet;
      View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (lyNoInternetView == null) break missingId;
      LayoutNoInternetBinding lyNoInternet = LayoutNoInternetBinding.bind(lyNoInternetView);
      // The plain views follow, with id updated before each lookup. If, say, lblExpiredReward is
      // absent, the block exits with id equal to ViewIds.lblExpiredReward, and the error names
      // that view even though the earlier ones were found.
      id = ViewIds.btnViewHistory;
      MyCustomTextView btnViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewHistory == null) break missingId;
      id = ViewIds.lblAvailableReward;
      MyCustomTextView lblAvailableReward = ViewBindings.findChildViewById(rootView, id);
      if (lblAvailableReward == null) break missingId;
      id = ViewIds.lblExpiredReward;
      MyCustomTextView lblExpiredReward = ViewBindings.findChildViewById(rootView, id);
      if (lblExpiredReward == null) break missingId;
      id = ViewIds.txtClaimedNowValue;
      MyCustomTextView txtClaimedNowValue = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimedNowValue == null) break missingId;
      id = ViewIds.mRecyclerViewAvailableReward;
      RecyclerView mRecyclerViewAvailableReward = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewAvailableReward == null) break missingId;
      id = ViewIds.mRecyclerViewExpiredReward;
      RecyclerView mRecyclerViewExpiredReward = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewExpiredReward == null) break missingId;
      // Reached only when all ten lookups succeed; casting the root assumes a ConstraintLayout.
      return new RewardBinding((ConstraintLayout) rootView, include, lyProgress, lyNoInternet, btnViewHistory, lblAvailableReward, lblExpiredReward, txtClaimedNowValue, mRecyclerViewAvailableReward, mRecyclerViewExpiredReward);
    }
    // The break lands here with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

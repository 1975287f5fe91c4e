/*
 * Wraps a leaderboard row's root and its nested team list together with a flag telling whether the
 * row belongs to the current user; all three are fixed at construction.
 */
package app.coroutines.result;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of item_leaderboard: one user's team list; isCurrentUser tells which list holds it. */
public final class LeaderboardItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final RecyclerView mRecyclerViewChild;
  /**
   * Set once by whoever builds the binding; nothing in this class reads it.
   */
  public final boolean isCurrentUser;

  public LeaderboardItemBinding(ConstraintLayout rootView, RecyclerView mRecyclerViewChild, boolean isCurrentUser) {
    this.rootView = rootView;
    this.mRecyclerViewChild = mRecyclerViewChild;
    this.isCurrentUser = isCurrentUser;
  }

  /**
   * Returns View rather than ConstraintLayout, so callers needing layout methods must cast.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}

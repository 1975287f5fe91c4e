/*
 * Holds the leaderboard screen's views: player and winner images, a horizontally scrolling
 * indicator strip, a points area, and no-internet and progress panels as nested bindings. It also
 * holds a data container, a lockable list of entries, a list for the current user, and name,
 * result and points texts. The class is built only through its constructor, and getStateHolder
 * exposes the progress overlay under a second name.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.LockableRecyclerView;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds layout/activity_leaderboard.
 */
public final class LeaderboardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView imgOpponent;
  public final ShapeableImageView imgOpponentWinner;
  public final ShapeableImageView imgProfile;
  public final ShapeableImageView imgWinner;
  public final LinearLayout indicatorContainer;
  public final HorizontalScrollView layIndicators;
  public final ConstraintLayout layPoints;
  /**
   * Nested bindings for the included panels; their own aliases, such as retryButton or
   * progressView, are reached through these fields.
   */
  public final LayoutNoInternetBinding lyNoInternet;
  public final LayoutProgressBinding lyProgress;
  public final LinearLayout mDataLayout;
  /**
   * Typed as LockableRecyclerView rather than a plain RecyclerView, unlike
   * mRecyclerViewCurrentUser.
   */
  public final LockableRecyclerView mRecyclerView;
  public final RecyclerView mRecyclerViewCurrentUser;
  public final MyCustomTextView txtName;
  public final MyCustomTextView txtOpponent;
  public final MyCustomTextView txtOpponentTotalPoints;
  public final MyCustomTextView txtResult;
  public final MyCustomTextView txtTotalPoints;
  /**
   * Not a constructor argument of its own; it is set from txtName, so both fields point at the
   * same view.
   */
  public final MyCustomTextView txtUserName;

  /**
   * Takes every view already resolved and checks none of them for null.
   */
  public LeaderboardBinding(ConstraintLayout rootView, ShapeableImageView imgOpponent, ShapeableImageView imgOpponentWinner, ShapeableImageView imgProfile, ShapeableImageView imgWinner, LinearLayout indicatorContainer, HorizontalScrollView layIndicators, ConstraintLayout layPoints, LayoutNoInternetBinding lyNoInternet, LayoutProgressBinding lyProgress, LinearLayout mDataLayout, LockableRecyclerView mRecyclerView, RecyclerView mRecyclerViewCurrentUser, MyCustomTextView txtName, MyCustomTextView txtOpponent, MyCustomTextView txtOpponentTotalPoints, MyCustomTextView txtResult, MyCustomTextView txtTotalPoints) {
    this.rootView = rootView;
    this.imgOpponent = imgOpponent;
    this.imgOpponentWinner = imgOpponentWinner;
    this.imgProfile = imgProfile;
    this.imgWinner = imgWinner;
    this.indicatorContainer = indicatorContainer;
    this.layIndicators = layIndicators;
    this.layPoints = layPoints;
    this.lyNoInternet = lyNoInternet;
    this.lyProgress = lyProgress;
    this.mDataLayout = mDataLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerViewCurrentUser = mRecyclerViewCurrentUser;
    this.txtName = txtName;
    this.txtOpponent = txtOpponent;
    this.txtOpponentTotalPoints = txtOpponentTotalPoints;
    this.txtResult = txtResult;
    this.txtTotalPoints = txtTotalPoints;
    this.txtUserName = txtName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The progress overlay under the name app.flow.ResultCollector reads. */
  public LayoutProgressBinding getStateHolder() {
    return lyProgress;
  }
}

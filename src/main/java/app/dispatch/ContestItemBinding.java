/*
 * Finds the five text views of a match contest row by ID inside an inflated root, throwing with
 * the missing view's resource name if any is absent; app.contest.ContestViewHolder hangs its join
 * and view-more clicks on this binding's root and txtViewMore.
 */
package app.dispatch;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/item_match_contest.
 */
public final class ContestItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MyCustomTextView txtContest;
  public final MyCustomTextView txtEntryPrice;
  public final MyCustomTextView txtNoOfPlayers;
  public final MyCustomTextView txtViewMore;
  public final MyCustomTextView txtWinningAmount;

  public ContestItemBinding(ConstraintLayout rootView, MyCustomTextView txtContest, MyCustomTextView txtEntryPrice, MyCustomTextView txtNoOfPlayers, MyCustomTextView txtViewMore, MyCustomTextView txtWinningAmount) {
    this.rootView = rootView;
    this.txtContest = txtContest;
    this.txtEntryPrice = txtEntryPrice;
    this.txtNoOfPlayers = txtNoOfPlayers;
    this.txtViewMore = txtViewMore;
    this.txtWinningAmount = txtWinningAmount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated and be a ConstraintLayout; lookups go in field order and the
   * first missing view ends the search, so a row lacking both txtEntryPrice and txtViewMore
   * reports txtEntryPrice.
   */
  public static ContestItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.txtContest;
      MyCustomTextView txtContest = ViewBindings.findChildViewById(rootView, id);
      if (txtContest == null) break missingId;
      id = ViewIds.txtEntryPrice;
      MyCustomTextView txtEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtEntryPrice == null) break missingId;
      id = ViewIds.txtNoOfPlayers;
      MyCustomTextView txtNoOfPlayers = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfPlayers == null) break missingId;
      id = ViewIds.txtViewMore;
      MyCustomTextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) break missingId;
      id = ViewIds.txtWinningAmount;
      MyCustomTextView txtWinningAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtWinningAmount == null) break missingId;
      // All five views were found; the root cast is the last step that can still fail.
      return new ContestItemBinding((ConstraintLayout) rootView, txtContest, txtEntryPrice, txtNoOfPlayers, txtViewMore, txtWinningAmount);
    }
    // Reached only by a break; id holds the missing view's ID, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.dispatch;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/item_match_contest.
 */
public final class ContestItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgEdit;
  public final AppCompatImageView imgLeaderboard;
  public final ConstraintLayout layNote;
  public final RecyclerView mRecyclerView;
  public final MyCustomTextView txtCheckResult;
  public final MyCustomTextView txtContest;
  public final MyCustomTextView txtContestId;
  public final MyCustomTextView txtEntryPrice;
  public final MyCustomTextView txtNoOfPlayers;
  public final MyCustomTextView txtNote;
  public final MyCustomTextView txtUsers;
  public final MyCustomTextView txtViewMore;
  public final MyCustomTextView txtViewTeam;
  public final MyCustomTextView txtWinningAmount;
  public final MyCustomTextView txtYourPlayers;

  public ContestItemBinding(ConstraintLayout rootView, AppCompatImageView imgEdit, AppCompatImageView imgLeaderboard, ConstraintLayout layNote, RecyclerView mRecyclerView, MyCustomTextView txtCheckResult, MyCustomTextView txtContest, MyCustomTextView txtContestId, MyCustomTextView txtEntryPrice, MyCustomTextView txtNoOfPlayers, MyCustomTextView txtNote, MyCustomTextView txtUsers, MyCustomTextView txtViewMore, MyCustomTextView txtViewTeam, MyCustomTextView txtWinningAmount, MyCustomTextView txtYourPlayers) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.imgLeaderboard = imgLeaderboard;
    this.layNote = layNote;
    this.mRecyclerView = mRecyclerView;
    this.txtCheckResult = txtCheckResult;
    this.txtContest = txtContest;
    this.txtContestId = txtContestId;
    this.txtEntryPrice = txtEntryPrice;
    this.txtNoOfPlayers = txtNoOfPlayers;
    this.txtNote = txtNote;
    this.txtUsers = txtUsers;
    this.txtViewMore = txtViewMore;
    this.txtViewTeam = txtViewTeam;
    this.txtWinningAmount = txtWinningAmount;
    this.txtYourPlayers = txtYourPlayers;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContestItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.imgEdit;
      AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) break missingId;
      id = ViewIds.imgLeaderboard;
      AppCompatImageView imgLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaderboard == null) break missingId;
      id = ViewIds.layNote;
      ConstraintLayout layNote = ViewBindings.findChildViewById(rootView, id);
      if (layNote == null) break missingId;
      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) break missingId;
      id = ViewIds.txtCheckResult;
      MyCustomTextView txtCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckResult == null) break missingId;
      id = ViewIds.txtContest;
      MyCustomTextView txtContest = ViewBindings.findChildViewById(rootView, id);
      if (txtContest == null) break missingId;
      id = ViewIds.txtContestId;
      MyCustomTextView txtContestId = ViewBindings.findChildViewById(rootView, id);
      if (txtContestId == null) break missingId;
      id = ViewIds.txtEntryPrice;
      MyCustomTextView txtEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtEntryPrice == null) break missingId;
      id = ViewIds.txtNoOfPlayers;
      MyCustomTextView txtNoOfPlayers = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfPlayers == null) break missingId;
      id = ViewIds.txtNote;
      MyCustomTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) break missingId;
      id = ViewIds.txtUsers;
      MyCustomTextView txtUsers = ViewBindings.findChildViewById(rootView, id);
      if (txtUsers == null) break missingId;
      id = ViewIds.txtViewMore;
      MyCustomTextView txtViewMore = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMore == null) break missingId;
      id = ViewIds.txtViewTeam;
      MyCustomTextView txtViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTeam == null) break missingId;
      id = ViewIds.txtWinningAmount;
      MyCustomTextView txtWinningAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtWinningAmount == null) break missingId;
      id = ViewIds.txtYourPlayers;
      MyCustomTextView txtYourPlayers = ViewBindings.findChildViewById(rootView, id);
      if (txtYourPlayers == null) break missingId;
      return new ContestItemBinding((ConstraintLayout) rootView, imgEdit, imgLeaderboard, layNote, mRecyclerView, txtCheckResult, txtContest, txtContestId, txtEntryPrice, txtNoOfPlayers, txtNote, txtUsers, txtViewMore, txtViewTeam, txtWinningAmount, txtYourPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the player selection screen. These are a save button, two
 * dividers, bench and substitute containers, the progress overlay's binding, a participants list,
 * per-team team, bench and substitute lists, and announced, unannounced, timer, turn and team-name
 * labels. The constructor stores each view under its layout name and again under an alias such as
 * saveButton, participantsRecycler or teamARecycler, so both names always refer to the same
 * object. getRoot returns the ConstraintLayout root that holds them all.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_player_selection.
 */
public final class ActivityPlayersBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout of the layout; kept private and reached only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final MyCustomTextView btnSave;
  public final View dividerH1;
  public final View dividerH2;
  public final ConstraintLayout laySubstitutes;
  public final ConstraintLayout layoutBench;
  /**
   * A nested binding for the included progress overlay, not a bare view; its root and animation
   * view are reached through it.
   */
  public final LayoutProgressBinding progressBinding;
  public final RecyclerView mRecyclerView;
  public final RecyclerView recyclerViewBenchTeamA;
  public final RecyclerView recyclerViewBenchTeamB;
  public final RecyclerView recyclerViewSubstituteTeamA;
  public final RecyclerView recyclerViewSubstituteTeamB;
  public final RecyclerView recyclerViewTeamA;
  public final RecyclerView recyclerViewTeamB;
  public final MyCustomTextView txtAnnounced;
  public final MyCustomTextView txtTeamA;
  public final MyCustomTextView txtTeamB;
  public final MyCustomTextView txtTimer;
  public final MyCustomTextView txtUnannounced;
  public final MyCustomTextView txtYourTurn;
  /**
   * Every field from here to the end is a second name for a view already held above, set from the
   * same constructor argument and never from a lookup of its own.
   */
  public final MyCustomTextView saveButton;
  public final RecyclerView participantsRecycler;
  public final RecyclerView benchARecycler;
  public final RecyclerView benchBRecycler;
  public final RecyclerView substituteARecycler;
  public final RecyclerView substituteBRecycler;
  public final RecyclerView teamARecycler;
  public final RecyclerView teamBRecycler;
  public final MyCustomTextView txtTeamAName;
  public final MyCustomTextView txtTeamBName;

  /**
   * This class has no inflate or bind, so it is built only through this constructor from views the
   * caller has already found. Nothing is checked for null here, so a null argument lands in both
   * the field and its alias.
   */
  public ActivityPlayersBinding(ConstraintLayout rootView, MyCustomTextView btnSave, View dividerH1, View dividerH2, ConstraintLayout laySubstitutes, ConstraintLayout layoutBench, LayoutProgressBinding progressBinding, RecyclerView mRecyclerView, RecyclerView recyclerViewBenchTeamA, RecyclerView recyclerViewBenchTeamB, RecyclerView recyclerViewSubstituteTeamA, RecyclerView recyclerViewSubstituteTeamB, RecyclerView recyclerViewTeamA, RecyclerView recyclerViewTeamB, MyCustomTextView txtAnnounced, MyCustomTextView txtTeamA, MyCustomTextView txtTeamB, MyCustomTextView txtTimer, MyCustomTextView txtUnannounced, MyCustomTextView txtYourTurn) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dividerH1 = dividerH1;
    this.dividerH2 = dividerH2;
    this.laySubstitutes = laySubstitutes;
    this.layoutBench = layoutBench;
    this.progressBinding = progressBinding;
    this.mRecyclerView = mRecyclerView;
    this.recyclerViewBenchTeamA = recyclerViewBenchTeamA;
    this.recyclerViewBenchTeamB = recyclerViewBenchTeamB;
    this.recyclerViewSubstituteTeamA = recyclerViewSubstituteTeamA;
    this.recyclerViewSubstituteTeamB = recyclerViewSubstituteTeamB;
    this.recyclerViewTeamA = recyclerViewTeamA;
    this.recyclerViewTeamB = recyclerViewTeamB;
    this.txtAnnounced = txtAnnounced;
    this.txtTeamA = txtTeamA;
    this.txtTeamB = txtTeamB;
    this.txtTimer = txtTimer;
    this.txtUnannounced = txtUnannounced;
    this.txtYourTurn = txtYourTurn;
    // The aliases reuse the same arguments, so setting text through txtTeamAName is the same as
    // through txtTeamA, and hiding saveButton hides btnSave.
    this.saveButton = btnSave;
    this.participantsRecycler = mRecyclerView;
    this.benchARecycler = recyclerViewBenchTeamA;
    this.benchBRecycler = recyclerViewBenchTeamB;
    this.substituteARecycler = recyclerViewSubstituteTeamA;
    this.substituteBRecycler = recyclerViewSubstituteTeamB;
    this.teamARecycler = recyclerViewTeamA;
    this.teamBRecycler = recyclerViewTeamB;
    this.txtTeamAName = txtTeamA;
    this.txtTeamBName = txtTeamB;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

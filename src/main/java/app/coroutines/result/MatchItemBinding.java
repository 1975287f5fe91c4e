/*
 * Finds the views of a home-screen match row by ID, fails fast with the missing view's resource
 * name when one is absent, and exposes each view under two or three field names. All inflate
 * overloads route to the three-argument form, which inflates without attaching, adds the root to
 * the parent itself only when asked, and then lets bind do the lookups.
 */
package app.coroutines.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds layout/item_home_matches.
 */
public final class MatchItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView imgTeamA;
  public final ShapeableImageView imgTeamADummy;
  public final ShapeableImageView imgTeamB;
  public final ShapeableImageView imgTeamBDummy;
  public final MyCustomTextView txtLineupsOut;
  public final MyCustomTextView txtMsg;
  public final MyCustomTextView txtMyTotalJoin;
  public final MyCustomTextView txtSeriesName;
  public final MyCustomTextView txtTeamA;
  public final MyCustomTextView txtTeamB;
  public final MyCustomTextView txtTimeLabel;
  public final MyCustomTextView txtTimer;
  public final MyCustomTextView txtType;
  /**
   * The first fourteen fields hold the constructor arguments directly; each field from here down
   * is an alias holding the same view object as one of them.
   */
  public final MyCustomTextView txtDate;
  public final MyCustomTextView dateText;
  public final MyCustomTextView txtMatchType;
  public final MyCustomTextView matchTypeText;
  public final MyCustomTextView txtSeries;
  public final MyCustomTextView seriesText;
  public final MyCustomTextView lineupsOutText;
  public final MyCustomTextView messageText;
  public final MyCustomTextView myTotalJoinText;
  public final ShapeableImageView teamAImage;
  public final ShapeableImageView teamADummyImage;
  public final ShapeableImageView teamBImage;
  public final ShapeableImageView teamBDummyImage;
  /**
   * teamShortLocalText and teamShortVisitorText are the txtTeamA and txtTeamB views, so text set
   * through either name shows in the same view.
   */
  public final MyCustomTextView teamShortLocalText;
  public final MyCustomTextView teamShortVisitorText;
  public final MyCustomTextView timerText;

  /**
   * bind only calls this after every view was found; a direct caller passing null gets null in the
   * field and in each of its aliases.
   */
  public MatchItemBinding(ConstraintLayout rootView, ShapeableImageView imgTeamA, ShapeableImageView imgTeamADummy, ShapeableImageView imgTeamB, ShapeableImageView imgTeamBDummy, MyCustomTextView txtLineupsOut, MyCustomTextView txtMsg, MyCustomTextView txtMyTotalJoin, MyCustomTextView txtSeriesName, MyCustomTextView txtTeamA, MyCustomTextView txtTeamB, MyCustomTextView txtTimeLabel, MyCustomTextView txtTimer, MyCustomTextView txtType) {
    this.rootView = rootView;
    this.imgTeamA = imgTeamA;
    this.imgTeamADummy = imgTeamADummy;
    this.imgTeamB = imgTeamB;
    this.imgTeamBDummy = imgTeamBDummy;
    this.txtLineupsOut = txtLineupsOut;
    this.txtMsg = txtMsg;
    this.txtMyTotalJoin = txtMyTotalJoin;
    this.txtSeriesName = txtSeriesName;
    this.txtTeamA = txtTeamA;
    this.txtTeamB = txtTeamB;
    this.txtTimeLabel = txtTimeLabel;
    this.txtTimer = txtTimer;
    this.txtType = txtType;
    // txtTimeLabel is exposed as txtTimeLabel, txtDate and dateText, and txtType as txtType,
    // txtMatchType and matchTypeText; setting text through any one name changes the others, since
    // all are one view.
    this.txtDate = txtTimeLabel;
    this.dateText = txtTimeLabel;
    this.txtMatchType = txtType;
    this.matchTypeText = txtType;
    this.txtSeries = txtSeriesName;
    this.seriesText = txtSeriesName;
    this.lineupsOutText = txtLineupsOut;
    this.messageText = txtMsg;
    this.myTotalJoinText = txtMyTotalJoin;
    this.teamAImage = imgTeamA;
    this.teamADummyImage = imgTeamADummy;
    this.teamBImage = imgTeamB;
    this.teamBDummyImage = imgTeamBDummy;
    this.teamShortLocalText = txtTeamA;
    this.teamShortVisitorText = txtTeamB;
    this.timerText = txtTimer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, layout params on the row's XML root
   * are not applied.
   */
  public static MatchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for its layout params; the row is not attached here, as RecyclerView
   * requires for rows it creates.
   */
  public static MatchItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static MatchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root as the row itself;
    // inflating with attach true would return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(Layouts.item_home_matches, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MatchItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; lookups run in
    // field order and stop at the first gap, so only one missing ID is reported even if several
    // views are absent.
    missingId: {
      id = ViewIds.imgTeamA;
      ShapeableImageView imgTeamA = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamA == null) break missingId;
      id = ViewIds.imgTeamADummy;
      ShapeableImageView imgTeamADummy = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamADummy == null) break missingId;
      id = ViewIds.imgTeamB;
      ShapeableImageView imgTeamB = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamB == null) break missingId;
      id = ViewIds.imgTeamBDummy;
      ShapeableImageView imgTeamBDummy = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamBDummy == null) break missingId;
      id = ViewIds.txtLineupsOut;
      MyCustomTextView txtLineupsOut = ViewBindings.findChildViewById(rootView, id);
      if (txtLineupsOut == null) break missingId;
      id = ViewIds.txtMsg;
      MyCustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) break missingId;
      id = ViewIds.txtMyTotalJoin;
      MyCustomTextView txtMyTotalJoin = ViewBindings.findChildViewById(rootView, id);
      if (txtMyTotalJoin == null) break missingId;
      id = ViewIds.txtSeriesName;
      MyCustomTextView txtSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeriesName == null) break missingId;
      id = ViewIds.txtTeamA;
      MyCustomTextView txtTeamA = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamA == null) break missingId;
      id = ViewIds.txtTeamB;
      MyCustomTextView txtTeamB = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamB == null) break missingId;
      id = ViewIds.txtTimeLabel;
      MyCustomTextView txtTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLabel == null) break missingId;
      id = ViewIds.txtTimer;
      MyCustomTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) break missingId;
      id = ViewIds.txtType;
      MyCustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) break missingId;
      // The cast needs the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here after all fourteen lookups succeed.
      return new MatchItemBinding((ConstraintLayout) rootView, imgTeamA, imgTeamADummy, imgTeamB, imgTeamBDummy, txtLineupsOut, txtMsg, txtMyTotalJoin, txtSeriesName, txtTeamA, txtTeamB, txtTimeLabel, txtTimer, txtType);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

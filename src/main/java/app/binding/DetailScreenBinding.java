/*
 * Binds a screen with a ConstraintLayout root holding four image views, nine inner
 * ConstraintLayouts, nine text views and a nested progress-layout binding. The static bind looks
 * up each required view by ID under a given root. It stops at the first view it cannot find and
 * throws with that view's resource name; when every view is found it passes them all to the
 * constructor. The constructor stores every view except root twice, once under a lettered name and
 * once under an ID-style name, so both names refer to the same object.
 */
package app.binding;

import app.lifecycle.ViewIds;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomTextView;

public final class DetailScreenBinding
  implements ViewBinding
{
  /**
   * The ID-style fields start here. Each gets the lettered constructor parameter in the same
   * position, so for example imKYCStatus and imageFirst are one object.
   */
  public final AppCompatImageView imKYCStatus;
  public final AppCompatImageView imgArrow;
  public final AppCompatImageView imgPANStatus;
  public final ShapeableImageView imgProfile;
  public final ConstraintLayout layStatsBottom;
  public final ConstraintLayout mLayoutContactUs;
  public final ConstraintLayout mLayoutHelp;
  public final ConstraintLayout mLayoutKYC;
  public final ConstraintLayout mLayoutLogOut;
  public final ConstraintLayout mLayoutMyStats;
  public final ConstraintLayout mLayoutMyTransactions;
  public final ConstraintLayout mLayoutPANVerification;
  public final ConstraintLayout mLayoutWithdrawCash;
  public final MyCustomTextView txtBalanceValue;
  public final MyCustomTextView txtContestValue;
  public final MyCustomTextView txtKYCRejectReasion;
  public final MyCustomTextView txtKYCStatus;
  public final MyCustomTextView txtMatchesValue;
  public final MyCustomTextView txtName;
  public final MyCustomTextView txtPANRejectionReason;
  public final MyCustomTextView txtPANStatus;
  public final MyCustomTextView txtTotalWinningValue;
  /**
   * lyProgress is the same LayoutProgressBinding as contentBinding.
   */
  public final LayoutProgressBinding lyProgress;
  public final ConstraintLayout root;

  /**
   * The lettered fields are assigned first in the constructor. Their parameter order is the order
   * in which bind supplies the looked-up views.
   */
  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final AppCompatImageView imageThird;
  public final ShapeableImageView imageShape;
  public final ConstraintLayout layoutHeader;
  public final LayoutProgressBinding contentBinding;
  public final ConstraintLayout layoutA;
  public final ConstraintLayout layoutB;
  public final ConstraintLayout layoutC;
  public final ConstraintLayout layoutD;
  public final ConstraintLayout layoutE;
  public final ConstraintLayout layoutF;
  public final ConstraintLayout layoutG;
  public final ConstraintLayout layoutH;
  public final MyCustomTextView textA;
  public final MyCustomTextView textB;
  public final MyCustomTextView textC;
  public final MyCustomTextView textD;
  public final MyCustomTextView textE;
  public final MyCustomTextView textF;
  public final MyCustomTextView textG;
  public final MyCustomTextView textH;
  public final MyCustomTextView textI;
  /**
   * Arguments are matched by position. bind passes imKYCStatus as imageFirst, imgArrow as
   * imageSecond, imgPANStatus as imageThird, imgProfile as imageShape, layStatsBottom as
   * layoutHeader and lyProgress as contentBinding. It then passes the eight mLayout views in order
   * as layoutA to layoutH and the nine text views as textA to textI. Many neighbouring parameters
   * share a type, so a reordering still compiles but binds the wrong view.
   */
  public DetailScreenBinding(ConstraintLayout root, AppCompatImageView imageFirst,
                              AppCompatImageView imageSecond, AppCompatImageView imageThird,
                              ShapeableImageView imageShape, ConstraintLayout layoutHeader,
                              LayoutProgressBinding contentBinding,
                              ConstraintLayout layoutA, ConstraintLayout layoutB,
                              ConstraintLayout layoutC, ConstraintLayout layoutD,
                              ConstraintLayout layoutE,
                              ConstraintLayout layoutF, ConstraintLayout layoutG,
                              ConstraintLayout layoutH,
                            MyCustomTextView textA, MyCustomTextView textB,
                            MyCustomTextView textC, MyCustomTextView textD, MyCustomTextView textE,
                            MyCustomTextView textF, MyCustomTextView textG, MyCustomTextView textH,
                              MyCustomTextView textI){
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageShape = imageShape;
    this.layoutHeader = layoutHeader;
    this.contentBinding = contentBinding;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.textH = textH;
    this.textI = textI;
    // Each ID-style field now takes the same reference as a lettered parameter; for example textF
    // becomes txtName and textI becomes txtTotalWinningValue.
    this.lyProgress = contentBinding;
    this.imKYCStatus = imageFirst;
    this.imgArrow = imageSecond;
    this.imgPANStatus = imageThird;
    this.imgProfile = imageShape;
    this.layStatsBottom = layoutHeader;
    this.mLayoutContactUs = layoutA;
    this.mLayoutHelp = layoutB;
    this.mLayoutKYC = layoutC;
    this.mLayoutLogOut = layoutD;
    this.mLayoutMyStats = layoutE;
    this.mLayoutMyTransactions = layoutF;
    this.mLayoutPANVerification = layoutG;
    this.mLayoutWithdrawCash = layoutH;
    this.txtBalanceValue = textA;
    this.txtContestValue = textB;
    this.txtKYCRejectReasion = textC;
    this.txtKYCStatus = textD;
    this.txtMatchesValue = textE;
    this.txtName = textF;
    this.txtPANRejectionReason = textG;
    this.txtPANStatus = textH;
    this.txtTotalWinningValue = textI;
  }

  /**
   * Returns the root passed to the constructor, which bind takes from rootView itself.
   */
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout because it is cast at the end. A root of another type
   * throws ClassCastException only after every lookup has succeeded.
   */
  public static DetailScreenBinding bind(View rootView) {
    // id always holds the ID of the most recent lookup, so when the block is left early it names
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Falling out of
    // the block therefore always means a required view is absent.
    missingId: {
      id = ViewIds.imKYCStatus;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // and returns null when none has the ID.
      AppCompatImageView imKYCStatus = ViewBindings.findChildViewById(rootView, id);
      if (imKYCStatus == null) break missingId;
      id = ViewIds.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) break missingId;
      id = ViewIds.imgPANStatus;
      AppCompatImageView imgPANStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPANStatus == null) break missingId;
      id = ViewIds.imgProfile;
      ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) break missingId;
      id = ViewIds.layStatsBottom;
      ConstraintLayout layStatsBottom = ViewBindings.findChildViewById(rootView, id);
      if (layStatsBottom == null) break missingId;
      // The included progress layout is found as a plain View and then wrapped by
      // LayoutProgressBinding.bind, so its inner views are handled by that method rather than
      // here.
      id = ViewIds.lyProgress;
      View lyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressView == null) break missingId;
      LayoutProgressBinding lyProgress = LayoutProgressBinding.bind(lyProgressView);
      id = ViewIds.mLayoutContactUs;
      ConstraintLayout mLayoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContactUs == null) break missingId;
      id = ViewIds.mLayoutHelp;
      ConstraintLayout mLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutHelp == null) break missingId;
      id = ViewIds.mLayoutKYC;
      ConstraintLayout mLayoutKYC = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutKYC == null) break missingId;
      id = ViewIds.mLayoutLogOut;
      ConstraintLayout mLayoutLogOut = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutLogOut == null) break missingId;
      id = ViewIds.mLayoutMyStats;
      ConstraintLayout mLayoutMyStats = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutMyStats == null) break missingId;
      id = ViewIds.mLayoutMyTransactions;
      ConstraintLayout mLayoutMyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutMyTransactions == null) break missingId;
      id = ViewIds.mLayoutPANVerification;
      ConstraintLayout mLayoutPANVerification = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutPANVerification == null) break missingId;
      id = ViewIds.mLayoutWithdrawCash;
      ConstraintLayout mLayoutWithdrawCash = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutWithdrawCash == null) break missingId;
      id = ViewIds.txtBalanceValue;
      MyCustomTextView txtBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceValue == null) break missingId;
      id = ViewIds.txtContestValue;
      MyCustomTextView txtContestValue = ViewBindings.findChildViewById(rootView, id);
      if (txtContestValue == null) break missingId;
      id = ViewIds.txtKYCRejectReasion;
      MyCustomTextView txtKYCRejectReasion = ViewBindings.findChildViewById(rootView, id);
      if (txtKYCRejectReasion == null) break missingId;
      id = ViewIds.txtKYCStatus;
      MyCustomTextView txtKYCStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtKYCStatus == null) break missingId;
      id = ViewIds.txtMatchesValue;
      MyCustomTextView txtMatchesValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMatchesValue == null) break missingId;
      id = ViewIds.txtName;
      MyCustomTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) break missingId;
      id = ViewIds.txtPANRejectionReason;
      MyCustomTextView txtPANRejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (txtPANRejectionReason == null) break missingId;
      id = ViewIds.txtPANStatus;
      MyCustomTextView txtPANStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPANStatus == null) break missingId;
      id = ViewIds.txtTotalWinningValue;
      MyCustomTextView txtTotalWinningValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalWinningValue == null) break missingId;
      // The argument order must follow the constructor's parameter list as traced there. The cast
      // to ConstraintLayout is where a root of another type fails.
      return new DetailScreenBinding((ConstraintLayout) rootView, imKYCStatus, imgArrow, imgPANStatus, imgProfile, layStatsBottom, lyProgress, mLayoutContactUs, mLayoutHelp, mLayoutKYC, mLayoutLogOut, mLayoutMyStats, mLayoutMyTransactions, mLayoutPANVerification, mLayoutWithdrawCash, txtBalanceValue, txtContestValue, txtKYCRejectReasion, txtKYCStatus, txtMatchesValue, txtName, txtPANRejectionReason, txtPANStatus, txtTotalWinningValue);
    }
    // The numeric ID is turned into its resource name so that the message identifies which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;


import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_my_wallet: three inputs, a check box, seven images, nine buttons, a label,
 * twenty texts, two AppCompatTextViews, two custom layouts, ten constraint layouts besides root, a
 * Group and the progress include (contentBinding, also as lyProgress).
 */
public final class FormScreenBinding
  implements ViewBinding
{
  public final LayoutProgressBinding lyProgress;
  public final AppCompatImageView imgArrow;

  public final AppCompatImageView imgArrow1;

  public final AppCompatImageView imgArrowUp;

  public final AppCompatImageView imgClearAmount;

  public final AppCompatImageView imgClose;

  public final AppCompatImageView imgErrorType;

  public final AppCompatImageView imgErrorTypeRestricted;

  public final AppCompatEditText edtAmount;

  public final AppCompatEditText edtCouponCode;

  public final AppCompatEditText edtGSTNo;

  public final MyCustomTextView btnEarnBonus;

  public final MyCustomTextView btnEarnCash;

  public final MyCustomTextView btnEarnPoint;

  public final MyCustomTextView btnShareLocation;

  public final MyCustomTextView btnSubmitGSTNo;

  public final MyCustomTextView btnWithdraw;

  public final MyCustomTextView lblGovtTax;

  public final MyCustomTextView txt100;
  public final MyCustomTextView txt200;
  public final MyCustomTextView txt300;
  public final MyCustomTextView txt400;
  public final MyCustomTextView txtAddToCurrentBalance;

  /**
   * txtWinnValue is declared among the early texts but is the last constructor argument, after
   * txtTotalAmount.
   */
  public final MyCustomTextView txtWinnValue;

  public final MyCustomTextView txtAmountExclTax;

  public final MyCustomTextView txtAppliedCodeStatus;

  public final MyCustomTextView txtApplyRemove;

  public final MyCustomTextView txtBalanceTotal;

  public final MyCustomTextView txtBalanceValue;

  public final MyCustomTextView txtBonusCashhValue;

  public final MyCustomTextView txtCodeMsg;

  public final MyCustomTextView txtDepositPointValue;

  public final MyCustomTextView txtDepositValue;

  public final MyCustomTextView txtDiscountPoint;

  public final MyCustomTextView txtExtraCashValue;

  public final MyCustomTextView txtGovtTax;

  public final MyCustomTextView txtLocationError;

  public final MyCustomTextView txtTotalAmount;

  public final AppCompatTextView txtMessageRestricted;

  public final AppCompatTextView txtTitleRestricted;

  public final MyCustomTextView btnAddCash1;

  public final MyCustomTextView btnAddCash;

  public final MyCustomConstraintLayout layErrorStateRestricted;

  public final MyCustomConstraintLayout layGSTProgress;

  /**
   * A constraint Group: its visibility applies to every view it references.
   */
  public final Group groupSecure;

  public final ConstraintLayout layAmountGSTDetails;

  public final ConstraintLayout layBalanceBottom;

  public final ConstraintLayout layBottom;

  public final ConstraintLayout layButtons;

  public final ConstraintLayout layGSTNumber;

  public final ConstraintLayout layLocationError;

  public final ConstraintLayout layLocationErrorPermission;

  public final ConstraintLayout layTop;

  public final ConstraintLayout mLayoutTopBalance;

  public final ConstraintLayout btnBalance;
  public final LayoutProgressBinding contentBinding;
  public final ConstraintLayout root;
  /**
   * The only AppCompatCheckBox; its argument follows btnWithdraw.
   */
  public final AppCompatCheckBox chkUseGST;

  /**
   * Fifty-seven positional arguments in view-id order, which differs from field order. The custom
   * layouts layErrorStateRestricted and layGSTProgress interleave with the constraint layouts,
   * lblGovtTax follows layTop, and the two AppCompatTextViews sit between txtLocationError and
   * txtTotalAmount. Swapping same-typed neighbours compiles but binds the wrong view.
   */
  public FormScreenBinding(ConstraintLayout root, MyCustomTextView titleText, MyCustomTextView subtitleText,
                           ConstraintLayout layoutMain, MyCustomTextView labelA, MyCustomTextView labelB,
                           MyCustomTextView labelC, MyCustomTextView labelD, MyCustomTextView labelE,
                           MyCustomTextView labelF, AppCompatCheckBox checkBox, AppCompatEditText inputFirst,
                           AppCompatEditText inputSecond, AppCompatEditText inputThird, Group groupMain,
                           AppCompatImageView imageA, AppCompatImageView imageB, AppCompatImageView imageC,
                           AppCompatImageView imageD, AppCompatImageView imageE, AppCompatImageView imageF,
                           AppCompatImageView imageG, ConstraintLayout layoutA, ConstraintLayout layoutB,
                           ConstraintLayout layoutC, ConstraintLayout layoutD,
                           MyCustomConstraintLayout customLayoutA, ConstraintLayout layoutE,
                           MyCustomConstraintLayout customLayoutB, ConstraintLayout layoutF,
                           ConstraintLayout layoutG, ConstraintLayout layoutH, MyCustomTextView labelG,
                           LayoutProgressBinding contentBinding, ConstraintLayout layoutI, MyCustomTextView textA,
                           MyCustomTextView textB, MyCustomTextView textC, MyCustomTextView textD,
                           MyCustomTextView textE, MyCustomTextView textF, MyCustomTextView textG,
                           MyCustomTextView textH, MyCustomTextView textI, MyCustomTextView textJ,
                           MyCustomTextView textK, MyCustomTextView textL, MyCustomTextView textM,
                           MyCustomTextView textN, MyCustomTextView textO, MyCustomTextView textP,
                           MyCustomTextView textQ, MyCustomTextView textR, AppCompatTextView captionA,
                           AppCompatTextView captionB, MyCustomTextView textS, MyCustomTextView textT) {
    // Every argument is stored as passed with no null check, so a missing view surfaces only when
    // a caller uses that field.
    this.root = root;
    this.btnAddCash = titleText;
    this.btnAddCash1 = subtitleText;
    this.btnBalance = layoutMain;
    this.btnEarnBonus = labelA;
    this.btnEarnCash = labelB;
    this.btnEarnPoint = labelC;
    this.btnShareLocation = labelD;
    this.btnSubmitGSTNo = labelE;
    this.btnWithdraw = labelF;
    this.chkUseGST = checkBox;
    this.edtAmount = inputFirst;
    this.edtCouponCode = inputSecond;
    this.edtGSTNo = inputThird;
    this.groupSecure = groupMain;
    this.imgArrow = imageA;
    this.imgArrow1 = imageB;
    this.imgArrowUp = imageC;
    this.imgClearAmount = imageD;
    this.imgClose = imageE;
    this.imgErrorType = imageF;
    this.imgErrorTypeRestricted = imageG;
    this.layAmountGSTDetails = layoutA;
    this.layBalanceBottom = layoutB;
    this.layBottom = layoutC;
    this.layButtons = layoutD;
    this.layErrorStateRestricted = customLayoutA;
    this.layGSTNumber = layoutE;
    this.layGSTProgress = customLayoutB;
    this.layLocationError = layoutF;
    this.layLocationErrorPermission = layoutG;
    this.layTop = layoutH;
    this.lblGovtTax = labelG;
    this.contentBinding = contentBinding;
    this.mLayoutTopBalance = layoutI;
    this.txt100 = textA;
    this.txt200 = textB;
    this.txt300 = textC;
    this.txt400 = textD;
    this.txtAddToCurrentBalance = textE;
    this.txtAmountExclTax = textF;
    this.txtAppliedCodeStatus = textG;
    this.txtApplyRemove = textH;
    this.txtBalanceTotal = textI;
    this.txtBalanceValue = textJ;
    this.txtBonusCashhValue = textK;
    this.txtCodeMsg = textL;
    this.txtDepositPointValue = textM;
    this.txtDepositValue = textN;
    this.txtDiscountPoint = textO;
    this.txtExtraCashValue = textP;
    this.txtGovtTax = textQ;
    this.txtLocationError = textR;
    this.txtMessageRestricted = captionA;
    this.txtTitleRestricted = captionB;
    this.txtTotalAmount = textS;
    this.txtWinnValue = textT;
    this.lyProgress = contentBinding;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

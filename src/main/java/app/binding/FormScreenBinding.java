/*
 * Holds the views of a form with a ConstraintLayout root: three edit texts, a check box, a Group,
 * seven image views, twelve container layouts, thirty-one text views and a nested progress-layout
 * binding. It has no lookup method, so the caller must pass these fifty-six views to the
 * constructor in its exact order. The constructor assigns each view to a lettered or neutral field
 * and then to a second, ID-style field. Both fields of a pair always refer to one object, and
 * either name can be used.
 */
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

public final class FormScreenBinding
  implements ViewBinding
{
  // The same views again under layout/activity_my_wallet's view ids, as MyWalletActivity reads them.
  public final MyCustomTextView btnAddCash;
  /**
   * btnAddCash and btnAddCash1 are the titleText and subtitleText views.
   */
  public final MyCustomTextView btnAddCash1;
  /**
   * btnBalance is the layoutMain ConstraintLayout, so code using it gets a container rather than a
   * text view.
   */
  public final ConstraintLayout btnBalance;
  public final MyCustomTextView btnEarnBonus;
  public final MyCustomTextView btnEarnCash;
  public final MyCustomTextView btnEarnPoint;
  public final MyCustomTextView btnShareLocation;
  public final MyCustomTextView btnSubmitGSTNo;
  public final MyCustomTextView btnWithdraw;
  /**
   * chkUseGST is the same check box as checkBox.
   */
  public final AppCompatCheckBox chkUseGST;
  /**
   * edtAmount, edtCouponCode and edtGSTNo are inputFirst, inputSecond and inputThird, in that
   * order.
   */
  public final AppCompatEditText edtAmount;
  public final AppCompatEditText edtCouponCode;
  public final AppCompatEditText edtGSTNo;
  /**
   * groupSecure is groupMain. As a ConstraintLayout Group, the visibility set on it applies to
   * every view it references.
   */
  public final Group groupSecure;
  /**
   * imgArrow through imgErrorTypeRestricted map one by one to imageA through imageG in declaration
   * order.
   */
  public final AppCompatImageView imgArrow;
  public final AppCompatImageView imgArrow1;
  public final AppCompatImageView imgArrowUp;
  public final AppCompatImageView imgClearAmount;
  public final AppCompatImageView imgClose;
  public final AppCompatImageView imgErrorType;
  public final AppCompatImageView imgErrorTypeRestricted;
  /**
   * layAmountGSTDetails through layTop map to layoutA through layoutH. The exceptions are
   * layErrorStateRestricted and layGSTProgress, which are customLayoutA and customLayoutB and are
   * typed MyCustomConstraintLayout.
   */
  public final ConstraintLayout layAmountGSTDetails;
  public final ConstraintLayout layBalanceBottom;
  public final ConstraintLayout layBottom;
  public final ConstraintLayout layButtons;
  public final MyCustomConstraintLayout layErrorStateRestricted;
  public final ConstraintLayout layGSTNumber;
  public final MyCustomConstraintLayout layGSTProgress;
  public final ConstraintLayout layLocationError;
  public final ConstraintLayout layLocationErrorPermission;
  public final ConstraintLayout layTop;
  /**
   * lblGovtTax is labelG. The constructor receives it after layoutH, not together with labelA to
   * labelF.
   */
  public final MyCustomTextView lblGovtTax;
  /**
   * lyProgress and contentBinding are the same progress-layout binding.
   */
  public final LayoutProgressBinding lyProgress;
  /**
   * mLayoutTopBalance is layoutI, which the constructor receives just after contentBinding.
   */
  public final ConstraintLayout mLayoutTopBalance;
  /**
   * txt100 to txt400 are textA to textD.
   */
  public final MyCustomTextView txt100;
  public final MyCustomTextView txt200;
  public final MyCustomTextView txt300;
  public final MyCustomTextView txt400;
  /**
   * From txtAddToCurrentBalance to txtLocationError the fields follow textE to textR one by one;
   * for example txtBalanceValue is textJ and txtGovtTax is textQ.
   */
  public final MyCustomTextView txtAddToCurrentBalance;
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
  /**
   * txtMessageRestricted and txtTitleRestricted are captionA and captionB, typed AppCompatTextView
   * unlike the text fields around them.
   */
  public final AppCompatTextView txtMessageRestricted;
  public final AppCompatTextView txtTitleRestricted;
  /**
   * txtTotalAmount is textS and txtWinnValue is textT, the last two constructor parameters.
   */
  public final MyCustomTextView txtTotalAmount;
  public final MyCustomTextView txtWinnValue;
  public final AppCompatImageView imageA;

  public final AppCompatImageView imageB;

  public final AppCompatImageView imageC;

  public final AppCompatImageView imageD;

  public final AppCompatImageView imageE;

  public final AppCompatImageView imageF;

  public final AppCompatImageView imageG;

  public final AppCompatEditText inputFirst;

  public final AppCompatEditText inputSecond;

  public final AppCompatEditText inputThird;

  public final MyCustomTextView labelA;

  public final MyCustomTextView labelB;

  public final MyCustomTextView labelC;

  public final MyCustomTextView labelD;

  public final MyCustomTextView labelE;

  public final MyCustomTextView labelF;

  public final MyCustomTextView labelG;

  public final MyCustomTextView textA;
  public final MyCustomTextView textB;
  public final MyCustomTextView textC;
  public final MyCustomTextView textD;
  public final MyCustomTextView textE;

  /**
   * textT is declared between textE and textF but is passed last to the constructor. Field order
   * and parameter order differ throughout this class.
   */
  public final MyCustomTextView textT;

  public final MyCustomTextView textF;

  public final MyCustomTextView textG;

  public final MyCustomTextView textH;

  public final MyCustomTextView textI;

  public final MyCustomTextView textJ;

  public final MyCustomTextView textK;

  public final MyCustomTextView textL;

  public final MyCustomTextView textM;

  public final MyCustomTextView textN;

  public final MyCustomTextView textO;

  public final MyCustomTextView textP;

  public final MyCustomTextView textQ;

  public final MyCustomTextView textR;

  public final MyCustomTextView textS;

  /**
   * captionA and captionB come right after textR in the parameter list, before textS.
   */
  public final AppCompatTextView captionA;

  public final AppCompatTextView captionB;

  public final MyCustomTextView subtitleText;

  public final MyCustomTextView titleText;

  public final MyCustomConstraintLayout customLayoutA;

  public final MyCustomConstraintLayout customLayoutB;

  public final Group groupMain;

  public final ConstraintLayout layoutA;

  public final ConstraintLayout layoutB;

  public final ConstraintLayout layoutC;

  public final ConstraintLayout layoutD;

  public final ConstraintLayout layoutE;

  public final ConstraintLayout layoutF;

  public final ConstraintLayout layoutG;

  public final ConstraintLayout layoutH;

  public final ConstraintLayout layoutI;

  public final ConstraintLayout layoutMain;
  /**
   * contentBinding is the only field here that holds a binding rather than a view.
   */
  public final LayoutProgressBinding contentBinding;
  public final ConstraintLayout root;
  public final AppCompatCheckBox checkBox;

  /**
   * The parameter order is: root, titleText, subtitleText, layoutMain, labelA to labelF, checkBox,
   * the three inputs, groupMain, imageA to imageG, layoutA to layoutD, customLayoutA, layoutE,
   * customLayoutB, layoutF to layoutH, labelG, contentBinding, layoutI, textA to textR, the two
   * captions, textS and textT. Adjacent parameters often share a type, so a misplaced argument
   * compiles and binds the wrong view.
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
    // The lettered fields are assigned first. The ID-style fields below copy from the same
    // parameters, so each pair holds one reference.
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.layoutMain = layoutMain;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.checkBox = checkBox;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.groupMain = groupMain;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.imageF = imageF;
    this.imageG = imageG;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.customLayoutA = customLayoutA;
    this.layoutE = layoutE;
    this.customLayoutB = customLayoutB;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.labelG = labelG;
    this.contentBinding = contentBinding;
    this.layoutI = layoutI;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.textH = textH;
    this.textI = textI;
    this.textJ = textJ;
    this.textK = textK;
    this.textL = textL;
    this.textM = textM;
    this.textN = textN;
    this.textO = textO;
    this.textP = textP;
    this.textQ = textQ;
    this.textR = textR;
    this.captionA = captionA;
    this.captionB = captionB;
    this.textS = textS;
    this.textT = textT;
    // Each ID-style field receives the same object as one neutral field; for example titleText
    // becomes btnAddCash and labelF becomes btnWithdraw.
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
    this.lyProgress = contentBinding;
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
  }

  /**
   * Returns the root argument unchanged.
   */
  @Override
  public View getRoot() {
    return root;
  }
}

/*
 * Holds typed references to the views of the activity_withdraw layout. The constructor takes the
 * root and twenty-two views and stores each in a public final field, and getRoot returns the root.
 * It offers no inflate or bind, so whoever calls the constructor must find the views, and nothing
 * here checks them for null.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.MyCustomRadioButton;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_withdraw.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final MyCustomTextView btnContinue;
  public final AppCompatEditText edtAmount;
  public final AppCompatEditText edtUPIID;
  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so groupBankInfo and
   * groupUPIID can each show or hide their whole block with one call.
   */
  public final Group groupBankInfo;
  public final Group groupUPIID;
  public final AppCompatImageView imBankStatus;
  public final AppCompatImageView imgEditAccNo;
  public final ConstraintLayout layTDS;
  public final ConstraintLayout layTDSProgress;
  /**
   * A binding for an included layout rather than a view; its own root is reached as
   * lyProgressBinding.getRoot().
   */
  public final app.binding.LayoutProgressBinding lyProgressBinding;
  public final RadioGroup radioGroup;
  public final MyCustomRadioButton rbBank;
  public final MyCustomRadioButton rbUPI;
  public final MyCustomTextView txtAccountNo;
  public final MyCustomTextView txtAddBankDetails;
  public final MyCustomTextView txtBank;
  public final MyCustomTextView txtBankRejectionReasion;
  public final MyCustomTextView txtBankStatus;
  public final MyCustomTextView txtTDS;
  public final MyCustomTextView txtTDSDetails;
  public final MyCustomTextView txtWinningBalance;
  public final MyCustomTextView txtWithdrawLimitNote;

  /**
   * Arguments follow the field order. Many share a type, ten of them MyCustomTextView, so two
   * swapped arguments still compile but land in the wrong fields.
   */
  public ActivityWithdrawBinding(ConstraintLayout rootView, MyCustomTextView btnContinue, AppCompatEditText edtAmount, AppCompatEditText edtUPIID, Group groupBankInfo, Group groupUPIID, AppCompatImageView imBankStatus, AppCompatImageView imgEditAccNo, ConstraintLayout layTDS, ConstraintLayout layTDSProgress, app.binding.LayoutProgressBinding lyProgressBinding, RadioGroup radioGroup, MyCustomRadioButton rbBank, MyCustomRadioButton rbUPI, MyCustomTextView txtAccountNo, MyCustomTextView txtAddBankDetails, MyCustomTextView txtBank, MyCustomTextView txtBankRejectionReasion, MyCustomTextView txtBankStatus, MyCustomTextView txtTDS, MyCustomTextView txtTDSDetails, MyCustomTextView txtWinningBalance, MyCustomTextView txtWithdrawLimitNote) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtAmount = edtAmount;
    this.edtUPIID = edtUPIID;
    this.groupBankInfo = groupBankInfo;
    this.groupUPIID = groupUPIID;
    this.imBankStatus = imBankStatus;
    this.imgEditAccNo = imgEditAccNo;
    this.layTDS = layTDS;
    this.layTDSProgress = layTDSProgress;
    this.lyProgressBinding = lyProgressBinding;
    this.radioGroup = radioGroup;
    this.rbBank = rbBank;
    this.rbUPI = rbUPI;
    this.txtAccountNo = txtAccountNo;
    this.txtAddBankDetails = txtAddBankDetails;
    this.txtBank = txtBank;
    this.txtBankRejectionReasion = txtBankRejectionReasion;
    this.txtBankStatus = txtBankStatus;
    this.txtTDS = txtTDS;
    this.txtTDSDetails = txtTDSDetails;
    this.txtWinningBalance = txtWinningBalance;
    this.txtWithdrawLimitNote = txtWithdrawLimitNote;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

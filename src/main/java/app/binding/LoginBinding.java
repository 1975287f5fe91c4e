/*
 * Holds references to the login screen's views, which it receives already found. It has no inflate
 * or bind method, so whoever builds it must look up each view and pass it to the constructor.
 * Every field is final and is set once, in the constructor, and getRoot returns the layout passed
 * in as rootView.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_login.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Not a separate view. The constructor sets it to the same object as chkReferralCode, so both
   * names reach one checkbox, and a null chkReferralCode leaves both null.
   */
  public final AppCompatCheckBox chkReferral;
  private final ConstraintLayout rootView;

  public final MyCustomTextView btnApply;
  public final MyCustomConstraintLayout btnGoogleLogin;
  public final MyCustomTextView btnLogin;
  public final AppCompatCheckBox chkAgeConfirm;
  public final AppCompatCheckBox chkReferralCode;
  public final AppCompatEditText edtMobileNumber;
  public final AppCompatEditText edtReferralCode;
  public final Group groupReferral;
  public final LayoutProgressBinding progressBinding;
  public final MyCustomTextView txtAppVersion;
  public final MyCustomTextView txtReferralCodeMsg;
  public final MyCustomTextView txtTerms;

  /**
   * Stores each argument unchanged and checks none for null, so a missing view only shows up
   * later, where the field is used.
   */
  public LoginBinding(ConstraintLayout rootView, MyCustomTextView btnApply, MyCustomConstraintLayout btnGoogleLogin, MyCustomTextView btnLogin, AppCompatCheckBox chkAgeConfirm, AppCompatCheckBox chkReferralCode, AppCompatEditText edtMobileNumber, AppCompatEditText edtReferralCode, Group groupReferral, LayoutProgressBinding progressBinding, MyCustomTextView txtAppVersion, MyCustomTextView txtReferralCodeMsg, MyCustomTextView txtTerms) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnLogin = btnLogin;
    this.chkAgeConfirm = chkAgeConfirm;
    this.chkReferralCode = chkReferralCode;
    this.edtMobileNumber = edtMobileNumber;
    this.edtReferralCode = edtReferralCode;
    this.groupReferral = groupReferral;
    this.progressBinding = progressBinding;
    this.txtAppVersion = txtAppVersion;
    this.txtReferralCodeMsg = txtReferralCodeMsg;
    this.txtTerms = txtTerms;
    this.chkReferral = chkReferralCode;
  }

  /**
   * Satisfies ViewBinding by returning the very layout that was given as rootView.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds the bank details screen's root and child views, all received as constructor arguments with
 * no view lookup here. The activity reaches the edit fields, image and save button through these
 * public fields.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds layout/activity_bank_details.
 */
public final class ActivityBankDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MyCustomTextView btnSave;
  public final AppCompatEditText edtAccNo;
  public final AppCompatEditText edtBankName;
  public final AppCompatEditText edtConfirmAccNo;
  public final AppCompatEditText edtIFSCCode;
  public final AppCompatEditText edtName;
  public final ShapeableImageView imgPassbook;
  /**
   * The included progress layout arrives as its own binding, so its views are reached through
   * progressBinding.
   */
  public final LayoutProgressBinding progressBinding;
  /**
   * Not a separate constructor argument: the constructor sets it to rootView.
   */
  public final ConstraintLayout rootLayout;

  public ActivityBankDetailsBinding(ConstraintLayout rootView, MyCustomTextView btnSave, AppCompatEditText edtAccNo, AppCompatEditText edtBankName, AppCompatEditText edtConfirmAccNo, AppCompatEditText edtIFSCCode, AppCompatEditText edtName, ShapeableImageView imgPassbook, LayoutProgressBinding progressBinding) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtAccNo = edtAccNo;
    this.edtBankName = edtBankName;
    this.edtConfirmAccNo = edtConfirmAccNo;
    this.edtIFSCCode = edtIFSCCode;
    this.edtName = edtName;
    this.imgPassbook = imgPassbook;
    this.progressBinding = progressBinding;
    // Because of this aliasing, rootLayout and getRoot() always return the same ConstraintLayout.
    this.rootLayout = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

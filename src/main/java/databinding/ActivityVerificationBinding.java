/*
 * Gives typed access to the children of the activity_verification layout. inflate builds the
 * layout and passes its root to bind. bind looks each required child up by id in a fixed order,
 * wraps the toolbar and progress includes in their own bindings, and stores everything in final
 * fields through the constructor. The first child it cannot find ends the lookups and raises
 * NullPointerException naming that id's resource, so a caller gets either a full binding or an
 * exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;
import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binds layout/activity_verification.
 */
public final class ActivityVerificationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to ConstraintLayout, so any other
   * root class throws ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final app.binding.ToolbarBinding include;
  public final app.binding.LayoutProgressBinding layoutProgress;
  public final MyCustomTextView txtMobileNo;
  public final AppCompatImageView imgEditNumber;
  public final OtpTextView otpView;
  public final MyCustomTextView txtResendOtp;
  public final MyCustomTextView btnSubmit;

  public ActivityVerificationBinding(ConstraintLayout rootView, app.binding.ToolbarBinding include, app.binding.LayoutProgressBinding layoutProgress, MyCustomTextView txtMobileNo, AppCompatImageView imgEditNumber, OtpTextView otpView, MyCustomTextView txtResendOtp, MyCustomTextView btnSubmit) {
    this.rootView = rootView;
    this.include = include;
    this.layoutProgress = layoutProgress;
    this.txtMobileNo = txtMobileNo;
    this.imgEditNumber = imgEditNumber;
    this.otpView = otpView;
    this.txtResendOtp = txtResendOtp;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVerificationBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container type to become LayoutParams,
    // so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Passing parent only builds LayoutParams for it, and the explicit
    // addView does the attaching, which throws if attachToParent is true with a null parent.
    View root = inflater.inflate(Layouts.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVerificationBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing;
    // e.g. an absent otp_view leaves id at ViewIds.otp_view.
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // Only the include's own root id is looked up here; its inner views are left to the included
      // layout's binding class.
      app.binding.ToolbarBinding include = app.binding.ToolbarBinding.bind(includeView);
      id = ViewIds.lyProgress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) break missingId;
      app.binding.LayoutProgressBinding layoutProgress = app.binding.LayoutProgressBinding.bind(progressView);
      id = ViewIds.txtMobileNo;
      MyCustomTextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) break missingId;
      id = ViewIds.imgEditNumber;
      AppCompatImageView imgEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgEditNumber == null) break missingId;
      id = ViewIds.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) break missingId;
      id = ViewIds.txtResendOtp;
      MyCustomTextView txtResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtResendOtp == null) break missingId;
      id = ViewIds.btnSubmit;
      MyCustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) break missingId;
      return new ActivityVerificationBinding((ConstraintLayout) rootView, include, layoutProgress, txtMobileNo, imgEditNumber, otpView, txtResendOtp, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

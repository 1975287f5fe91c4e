/*
 * Collects the views of a screen where two ID documents are entered, each as a number field plus
 * front and back image slots. The screen also has a toolbar include, a progress overlay and a
 * submit button. inflate builds the layout and passes its root to bind, which resolves the nine
 * required views in a fixed order and throws on the first missing one, naming it. A returned
 * binding therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_verify_account, the manual KYC upload screen.
 */
public final class VerifyAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding include;
  /**
   * Found under ViewIds.lyProgress, not under an ID matching this field's name.
   */
  public final LayoutProgressBinding progressLayout;
  public final AppCompatEditText edtAadharNumber;
  /**
   * The front and back slots of each document are separate views, so each one is looked up and
   * checked on its own.
   */
  public final AppCompatImageView uploadImageAadharFront;
  public final AppCompatImageView uploadImageAadharBack;
  public final AppCompatEditText edtPanNumber;
  public final AppCompatImageView uploadImagePanFront;
  public final AppCompatImageView uploadImagePanBack;
  public final MyCustomTextView btnSubmit;

  /**
   * Stores the arguments in the order bind passes them. This binding has no alias fields, so each
   * view has exactly one name here.
   */
  public VerifyAccountBinding(ConstraintLayout rootView, ToolbarBinding include, LayoutProgressBinding progressLayout, AppCompatEditText edtAadharNumber, AppCompatImageView uploadImageAadharFront, AppCompatImageView uploadImageAadharBack, AppCompatEditText edtPanNumber, AppCompatImageView uploadImagePanFront, AppCompatImageView uploadImagePanBack, MyCustomTextView btnSubmit) {
    this.rootView = rootView;
    this.include = include;
    this.progressLayout = progressLayout;
    this.edtAadharNumber = edtAadharNumber;
    this.uploadImageAadharFront = uploadImageAadharFront;
    this.uploadImageAadharBack = uploadImageAadharBack;
    this.edtPanNumber = edtPanNumber;
    this.uploadImagePanFront = uploadImagePanFront;
    this.uploadImagePanBack = uploadImagePanBack;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VerifyAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so that parent only lends layout params; attachToParent true adds the root
   * afterwards and needs a non-null parent.
   */
  public static VerifyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // The includes come before the plain views. ToolbarBinding.bind may throw for its own
      // missing toolbar or title before this method checks anything else.
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      ToolbarBinding include = ToolbarBinding.bind(includeView);
      // The overlay is looked up by ViewIds.lyProgress and stored as progressLayout, so a missing
      // overlay makes the error name lyProgress.
      id = ViewIds.lyProgress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) break missingId;
      LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressView);
      // The order is edtAadharNumber and its two images, then edtPanNumber and its two images.
      // This order decides which ID the error reports when several views are absent.
      id = ViewIds.edtAadharNumber;
      AppCompatEditText edtAadharNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtAadharNumber == null) break missingId;
      id = ViewIds.uploadImageAadharFront;
      AppCompatImageView uploadImageAadharFront = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageAadharFront == null) break missingId;
      id = ViewIds.uploadImageAadharBack;
      AppCompatImageView uploadImageAadharBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageAadharBack == null) break missingId;
      id = ViewIds.edtPanNumber;
      AppCompatEditText edtPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPanNumber == null) break missingId;
      id = ViewIds.uploadImagePanFront;
      AppCompatImageView uploadImagePanFront = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagePanFront == null) break missingId;
      id = ViewIds.uploadImagePanBack;
      AppCompatImageView uploadImagePanBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagePanBack == null) break missingId;
      // The submit button is checked last, so the error names it only when every other view was
      // found.
      id = ViewIds.btnSubmit;
      MyCustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) break missingId;
      // The cast assumes a ConstraintLayout root.
      return new VerifyAccountBinding((ConstraintLayout) rootView, include, progressLayout, edtAadharNumber, uploadImageAadharFront, uploadImageAadharBack, edtPanNumber, uploadImagePanFront, uploadImagePanBack, btnSubmit);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the KYC bottom sheet, which has two option rows, a location panel with an icon, title,
 * message, label and two buttons, a KYC title, and a KYC section container. bind looks up these
 * eleven child views in a fixed order and throws on the first one missing. The constructor then
 * stores each view under its layout name and under one or two aliases that other callers read. For
 * example, layLocation is also layoutError and overlay, and txtTitleKYC is also titleText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/select_kyc_verification_type_sheet: the e-KYC and manual KYC options under the KYC title, and the location error that
 * BaseActivity.showErrorView fills.
 */
public final class BottomSheetOptionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layEKYC;
  public final ConstraintLayout layManualKYC;
  public final ConstraintLayout layLocation;
  public final AppCompatImageView imgAlert;
  public final MyCustomTextView txtTitle;
  public final MyCustomTextView txtMessage;
  public final MyCustomTextView txtlbl;
  public final MyCustomTextView btnShareLocation;
  public final MyCustomTextView btnSubmit;
  /**
   * These fields, through btnLocationSettings, alias the first nine views. The two option rows
   * become the primary and secondary options, and the location panel and its parts become the
   * error layout, icon, title, message, important label, and the allow and settings buttons.
   */
  public final ConstraintLayout btnPrimaryOption;
  public final ConstraintLayout btnSecondaryOption;
  public final ConstraintLayout layoutError;
  public final AppCompatImageView ivError;
  public final MyCustomTextView tvErrorTitle;
  public final MyCustomTextView tvErrorMessage;
  public final MyCustomTextView tvImportant;
  public final MyCustomTextView btnAllowLocation;
  public final MyCustomTextView btnLocationSettings;
  public final MyCustomTextView txtTitleKYC;
  public final LinearLayout layKYCSection;
  /**
   * Further aliases: overlay is the location panel again, titleText is the KYC title, and
   * retryContainer is the KYC section.
   */
  public final ConstraintLayout overlay;
  public final MyCustomTextView titleText;
  public final LinearLayout retryContainer;

  /**
   * Takes only the eleven views that bind resolves; every alias below is filled from these
   * arguments rather than passed in separately.
   */
  public BottomSheetOptionsBinding(ConstraintLayout rootView, ConstraintLayout layEKYC, ConstraintLayout layManualKYC, ConstraintLayout layLocation, AppCompatImageView imgAlert, MyCustomTextView txtTitle, MyCustomTextView txtMessage, MyCustomTextView txtlbl, MyCustomTextView btnShareLocation, MyCustomTextView btnSubmit, MyCustomTextView txtTitleKYC, LinearLayout layKYCSection) {
    this.rootView = rootView;
    this.layEKYC = layEKYC;
    this.layManualKYC = layManualKYC;
    this.layLocation = layLocation;
    this.imgAlert = imgAlert;
    this.txtTitle = txtTitle;
    this.txtMessage = txtMessage;
    this.txtlbl = txtlbl;
    this.btnShareLocation = btnShareLocation;
    this.btnSubmit = btnSubmit;
    // Mapping examples: btnPrimaryOption is layEKYC and btnLocationSettings is btnSubmit, so a
    // click listener set through either name lands on the view both names share.
    this.btnPrimaryOption = layEKYC;
    this.btnSecondaryOption = layManualKYC;
    this.layoutError = layLocation;
    this.ivError = imgAlert;
    this.tvErrorTitle = txtTitle;
    this.tvErrorMessage = txtMessage;
    this.tvImportant = txtlbl;
    this.btnAllowLocation = btnShareLocation;
    this.btnLocationSettings = btnSubmit;
    this.txtTitleKYC = txtTitleKYC;
    this.layKYCSection = layKYCSection;
    // layLocation now has three names (layLocation, layoutError, overlay), and changing visibility
    // through any of them changes the same panel.
    this.overlay = layLocation;
    this.titleText = txtTitleKYC;
    this.retryContainer = layKYCSection;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root afterwards only if asked. Layout params can
   * come from parent, but the addView call needs a non-null parent when attachToParent is true.
   */
  public static BottomSheetOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.select_kyc_verification_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetOptionsBinding bind(View rootView) {
    int id;
    // Each step sets id, looks the view up, and breaks out on null, so the error path reports the
    // first id not found. For example, a layout lacking txtlbl fails with txtlbl's name even if
    // btnSubmit and later views are also absent.
    missingId: {
      id = ViewIds.layEKYC;
      ConstraintLayout layEKYC = ViewBindings.findChildViewById(rootView, id);
      if (layEKYC == null) break missingId;
      id = ViewIds.layManualKYC;
      ConstraintLayout layManualKYC = ViewBindings.findChildViewById(rootView, id);
      if (layManualKYC == null) break missingId;
      id = ViewIds.layLocation;
      ConstraintLayout layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) break missingId;
      id = ViewIds.imgAlert;
      AppCompatImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) break missingId;
      id = ViewIds.txtTitle;
      MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) break missingId;
      id = ViewIds.txtMessage;
      MyCustomTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) break missingId;
      id = ViewIds.txtlbl;
      MyCustomTextView txtlbl = ViewBindings.findChildViewById(rootView, id);
      if (txtlbl == null) break missingId;
      id = ViewIds.btnShareLocation;
      MyCustomTextView btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) break missingId;
      id = ViewIds.btnSubmit;
      MyCustomTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) break missingId;
      id = ViewIds.txtTitleKYC;
      MyCustomTextView txtTitleKYC = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleKYC == null) break missingId;
      id = ViewIds.layKYCSection;
      LinearLayout layKYCSection = ViewBindings.findChildViewById(rootView, id);
      if (layKYCSection == null) break missingId;
      // Requires the sheet's root to be a ConstraintLayout.
      return new BottomSheetOptionsBinding((ConstraintLayout) rootView, layEKYC, layManualKYC, layLocation, imgAlert, txtTitle, txtMessage, txtlbl, btnShareLocation, btnSubmit, txtTitleKYC, layKYCSection);
    }
    // Turns the failing numeric id into its resource name so the exception text says which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

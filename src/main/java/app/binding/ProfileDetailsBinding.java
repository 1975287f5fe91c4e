/*
 * Finds the profile details screen's progress overlay and its two edit fields by ID and keeps them
 * in final fields. inflate builds the layout and hands the root to bind, which looks the views up
 * in a fixed order and throws on the first one it cannot find. A returned binding therefore has
 * all three views. The phone and date fields are each exposed under two names that point to the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/activity_profile_details.
 */
public final class ProfileDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LayoutProgressBinding progressLayout;
  public final AppCompatEditText edtPhoneNumber;
  /**
   * Same object as edtPhoneNumber, assigned from the same constructor argument.
   */
  public final AppCompatEditText etPhoneNumber;
  public final AppCompatEditText edtDOB;
  /**
   * Same object as edtDOB.
   */
  public final AppCompatEditText dateOfBirth;

  public ProfileDetailsBinding(ConstraintLayout rootView, LayoutProgressBinding progressLayout, AppCompatEditText edtPhoneNumber, AppCompatEditText edtDOB) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.edtPhoneNumber = edtPhoneNumber;
    this.etPhoneNumber = edtPhoneNumber;
    this.edtDOB = edtDOB;
    this.dateOfBirth = edtDOB;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root by
   * hand when asked. attachToParent true needs a non-null parent, or addView fails.
   */
  public static ProfileDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileDetailsBinding bind(View rootView) {
    int id;
    // id always holds the ID being tried, so when a lookup fails and the block is left, the
    // message below names exactly that view. For example, if the progress view is found but
    // edtPhoneNumber is not, the error names edtPhoneNumber's resource.
    missingId: {
      id = ViewIds.lyProgress;
      View progressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) break missingId;
      LayoutProgressBinding progressLayout = LayoutProgressBinding.bind(progressLayoutView);
      id = ViewIds.edtPhoneNumber;
      AppCompatEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) break missingId;
      id = ViewIds.edtDOB;
      AppCompatEditText edtDOB = ViewBindings.findChildViewById(rootView, id);
      if (edtDOB == null) break missingId;
      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ProfileDetailsBinding((ConstraintLayout) rootView, progressLayout, edtPhoneNumber, edtDOB);
    }
    // Reached only after a break; getResourceName turns the failed ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

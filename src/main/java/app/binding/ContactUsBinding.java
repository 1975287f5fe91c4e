/*
 * Binds the contact screen, which this binding reduces to its included progress overlay. bind
 * finds the include under lyProgress, wraps it in a LayoutProgressBinding and stores that as
 * contentBinding. If the include is absent, bind throws with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/activity_contact_us.
 */
public final class ContactUsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id lyProgress, so the field name does not match the view id.
   */
  public final LayoutProgressBinding contentBinding;

  public ContactUsBinding(ConstraintLayout rootView, LayoutProgressBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContactUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually; parent must be non-null when attachToParent is true.
   */
  public static ContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactUsBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lyProgress;
      View contentBindingView = ViewBindings.findChildViewById(rootView, id);
      if (contentBindingView == null) break missingId;
      // The nested bind checks the overlay's own animation view too, so a missing animation_view
      // throws from there rather than here.
      LayoutProgressBinding contentBinding = LayoutProgressBinding.bind(contentBindingView);
      return new ContactUsBinding((ConstraintLayout) rootView, contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

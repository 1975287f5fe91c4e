/*
 * Binds the web checkout screen, whose layout has no child views that this binding needs. bind
 * just casts the root, so it never throws for a missing view, only ClassCastException when the
 * root is not a ConstraintLayout.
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
 * Binds layout/activity_web_checkout.
 */
public final class WebCheckoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it gives the root a public name besides getRoot.
   */
  public final ConstraintLayout rootLayout;

  public WebCheckoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, which then
   * needs a non-null parent.
   */
  public static WebCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_web_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookups happen here; the returned binding holds only the root.
   */
  public static WebCheckoutBinding bind(View rootView) {
    return new WebCheckoutBinding((ConstraintLayout) rootView);
  }
}

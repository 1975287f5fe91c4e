/*
 * Wraps the five-player layout's root ConstraintLayout without looking up any children, so bind
 * cannot fail on a missing id, only on a root that is not a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;

/**
 * Binds layout/layout_user_five.
 */
public final class LayoutUserFiveBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layFivePlayer;

  public LayoutUserFiveBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // layFivePlayer is the same object as the root.
    this.layFivePlayer = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutUserFiveBinding bind(View rootView) {
    return new LayoutUserFiveBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps the four-player layout's root ConstraintLayout without looking up any children, so bind
 * cannot fail on a missing id, only on a root that is not a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;

/**
 * Binds layout/layout_user_four.
 */
public final class LayoutUserFourBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout layFourPlayer;

  public LayoutUserFourBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // layFourPlayer is the same object as the root.
    this.layFourPlayer = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutUserFourBinding bind(View rootView) {
    return new LayoutUserFourBinding((ConstraintLayout) rootView);
  }
}

/*
 * Binds the progress overlay. bind checks for the Lottie animation view under animation_view and
 * throws with that id's name if it is absent. Otherwise it wraps the RelativeLayout root, which
 * three alias fields also hold.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds layout/progress_view_layout, the progress overlay screens include as lyProgress. progressView, primary and
 * cardSemiCard are the root under the names callers read.
 */
public final class LayoutProgressBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LottieAnimationView animationView;
  public final RelativeLayout progressView;
  public final RelativeLayout primary;
  public final RelativeLayout cardSemiCard;

  /**
   * progressView, primary and cardSemiCard are set from the root argument, so all four names share
   * one object.
   */
  public LayoutProgressBinding(RelativeLayout rootView, LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressView = rootView;
    this.primary = rootView;
    this.cardSemiCard = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * ContactUsBinding.bind calls this with the include's root view; the cast needs a RelativeLayout
   * root.
   */
  public static LayoutProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) break missingId;
      return new LayoutProgressBinding((RelativeLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

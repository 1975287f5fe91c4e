/*
 * Binds the waiting screen, whose root holds four included player layouts (two, three, four and
 * five player variants), each wrapped in its own nested binding. inflate builds the view tree and
 * passes it to bind. bind looks up each include by id in a fixed order, binds it through that
 * child binding's own bind, and then builds the object. The first include not found makes bind
 * throw with that id's resource name.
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
 * Binds layout/activity_waiting.
 */
public final class ActivityWaitingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each nested binding is built from the root view of its include.
   */
  public final TwoPlayerBinding layTwo;
  public final PlayerLayoutBinding layThree;
  public final LayoutUserFourBinding layFour;
  public final LayoutUserFiveBinding layFive;

  public ActivityWaitingBinding(ConstraintLayout rootView, TwoPlayerBinding layTwo, PlayerLayoutBinding layThree, LayoutUserFourBinding layFour, LayoutUserFiveBinding layFive) {
    this.rootView = rootView;
    this.layTwo = layTwo;
    this.layThree = layThree;
    this.layFour = layFour;
    this.layFive = layFive;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWaitingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root itself when attachToParent is true, so parent must
   * be non-null in that case. Passing a parent still lets the inflater build layout params for the
   * root.
   */
  public static ActivityWaitingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWaitingBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below. id is assigned
    // before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = ViewIds.layTwo;
      View layTwoView = ViewBindings.findChildViewById(rootView, id);
      if (layTwoView == null) break missingId;
      TwoPlayerBinding layTwo = TwoPlayerBinding.bind(layTwoView);
      id = ViewIds.layThree;
      View layThreeView = ViewBindings.findChildViewById(rootView, id);
      if (layThreeView == null) break missingId;
      PlayerLayoutBinding layThree = PlayerLayoutBinding.bind(layThreeView);
      id = ViewIds.layFour;
      View layFourView = ViewBindings.findChildViewById(rootView, id);
      if (layFourView == null) break missingId;
      LayoutUserFourBinding layFour = LayoutUserFourBinding.bind(layFourView);
      id = ViewIds.layFive;
      View layFiveView = ViewBindings.findChildViewById(rootView, id);
      if (layFiveView == null) break missingId;
      LayoutUserFiveBinding layFive = LayoutUserFiveBinding.bind(layFiveView);
      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWaitingBinding((ConstraintLayout) rootView, layTwo, layThree, layFour, layFive);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

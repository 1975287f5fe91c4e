/*
 * Binds one row of the referral performance list, holding its level, percentage and amount text
 * views. inflate inflates against the given parent without attaching and leaves attachment to the
 * caller. bind then finds the three views in order and throws naming the first one missing.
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
import com.bridadex.bridadex.R;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/item_referral_perfomance: one referral level, its share and its amount.
 */
public final class ReferralItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MyCustomTextView txtLevelPercentage;
  public final MyCustomTextView txtLevel;
  public final MyCustomTextView txtAmount;

  public ReferralItemBinding(ConstraintLayout rootView, MyCustomTextView txtLevelPercentage, MyCustomTextView txtLevel, MyCustomTextView txtAmount) {
    this.rootView = rootView;
    this.txtLevelPercentage = txtLevelPercentage;
    this.txtLevel = txtLevel;
    this.txtAmount = txtAmount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no attach option. The row comes back detached, with layout params taken from parent when
   * parent is non-null.
   */
  public static ReferralItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return bind(inflater.inflate(Layouts.item_referral_perfomance, parent, false));
  }

  public static ReferralItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Two IDs come from R.id and the third from ViewIds. Each is stored in id right before its
      // lookup, so id still names the failed view in the error.
      id = R.id.txtLevelPercentage;
      MyCustomTextView txtLevelPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelPercentage == null) break missingId;
      id = R.id.txtLevel;
      MyCustomTextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) break missingId;
      id = ViewIds.txtAmount;
      MyCustomTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) break missingId;
      // The cast assumes the row's root is a ConstraintLayout.
      return new ReferralItemBinding((ConstraintLayout) rootView, txtLevelPercentage, txtLevel, txtAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed references to the views of activity_withdraw_transaction_details. inflate creates the
 * layout and hands the root to bind, which can also be used alone on a root inflated elsewhere.
 * bind finds the toolbar include and eight text views by id, in field order, and passes them with
 * the root to the constructor. Each view is required: the first absent one ends the search with a
 * NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_withdraw_transaction_details.
 */
public final class ActivityWithdrawTransactionDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final app.binding.ToolbarBinding include;
  public final MyCustomTextView txtAmountAfterTDS;
  public final MyCustomTextView txtDateTime;
  public final MyCustomTextView txtStatus;
  public final MyCustomTextView txtTDS;
  public final MyCustomTextView txtTo;
  public final MyCustomTextView txtTotalAmount;
  public final MyCustomTextView txtTransactionId;
  public final MyCustomTextView txtWithdrawalAmount;

  public ActivityWithdrawTransactionDetailsBinding(ConstraintLayout rootView, app.binding.ToolbarBinding include, MyCustomTextView txtAmountAfterTDS, MyCustomTextView txtDateTime, MyCustomTextView txtStatus, MyCustomTextView txtTDS, MyCustomTextView txtTo, MyCustomTextView txtTotalAmount, MyCustomTextView txtTransactionId, MyCustomTextView txtWithdrawalAmount) {
    this.rootView = rootView;
    this.include = include;
    this.txtAmountAfterTDS = txtAmountAfterTDS;
    this.txtDateTime = txtDateTime;
    this.txtStatus = txtStatus;
    this.txtTDS = txtTDS;
    this.txtTo = txtTo;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTransactionId = txtTransactionId;
    this.txtWithdrawalAmount = txtWithdrawalAmount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back unattached and with no parent, for a caller that places it itself, e.g. as
   * an activity's content.
   */
  public static ActivityWithdrawTransactionDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawTransactionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching gives the root LayoutParams of parent's type. The
    // addView below then does the attaching and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(Layouts.activity_withdraw_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWithdrawTransactionDetailsBinding bind(View rootView) {
    int id;
    // The labelled block turns each failed lookup into a jump to the one throw below; e.g. a
    // layout without txtTo breaks out with id still equal to ViewIds.txtTo.
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // Only the include's own id is looked up here; the views inside the toolbar are found by
      // ToolbarBinding.bind.
      app.binding.ToolbarBinding include = app.binding.ToolbarBinding.bind(includeView);
      id = ViewIds.txtAmountAfterTDS;
      MyCustomTextView txtAmountAfterTDS = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountAfterTDS == null) break missingId;
      id = ViewIds.txtDateTime;
      MyCustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) break missingId;
      id = ViewIds.txtStatus;
      MyCustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) break missingId;
      id = ViewIds.txtTDS;
      MyCustomTextView txtTDS = ViewBindings.findChildViewById(rootView, id);
      if (txtTDS == null) break missingId;
      id = ViewIds.txtTo;
      MyCustomTextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) break missingId;
      id = ViewIds.txtTotalAmount;
      MyCustomTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) break missingId;
      id = ViewIds.txtTransactionId;
      MyCustomTextView txtTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionId == null) break missingId;
      id = ViewIds.txtWithdrawalAmount;
      MyCustomTextView txtWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawalAmount == null) break missingId;
      // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityWithdrawTransactionDetailsBinding((ConstraintLayout) rootView, include, txtAmountAfterTDS, txtDateTime, txtStatus, txtTDS, txtTo, txtTotalAmount, txtTransactionId, txtWithdrawalAmount);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/txtTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the deposit transaction details screen: an included toolbar plus seven text views for
 * wallet credit, date and time, deposit amount, discount points, GST, total amount and the invoice
 * link. inflate builds the tree and hands it to bind. bind resolves the toolbar include first and
 * then each text view in turn, stopping at the first missing id with an exception that names it.
 * All fields are final, so a binding keeps pointing at the tree it was built from.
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
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_deposit_transaction_details.
 */
public final class DepositTransactionDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the included toolbar, found under the view id include.
   */
  public final ToolbarBinding include;
  public final MyCustomTextView txtCreditToWallet;
  public final MyCustomTextView txtDateTime;
  public final MyCustomTextView txtDepositAmount;
  public final MyCustomTextView txtDiscountPoint;
  public final MyCustomTextView txtGST;
  public final MyCustomTextView txtTotalAmount;
  public final MyCustomTextView txtViewInvoice;

  public DepositTransactionDetailsBinding(ConstraintLayout rootView, ToolbarBinding include, MyCustomTextView txtCreditToWallet, MyCustomTextView txtDateTime, MyCustomTextView txtDepositAmount, MyCustomTextView txtDiscountPoint, MyCustomTextView txtGST, MyCustomTextView txtTotalAmount, MyCustomTextView txtViewInvoice) {
    this.rootView = rootView;
    this.include = include;
    this.txtCreditToWallet = txtCreditToWallet;
    this.txtDateTime = txtDateTime;
    this.txtDepositAmount = txtDepositAmount;
    this.txtDiscountPoint = txtDiscountPoint;
    this.txtGST = txtGST;
    this.txtTotalAmount = txtTotalAmount;
    this.txtViewInvoice = txtViewInvoice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params from a parent.
   */
  public static DepositTransactionDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached; when attachToParent is true the root is added to parent here, which
   * therefore must not be null.
   */
  public static DepositTransactionDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_deposit_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DepositTransactionDetailsBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // The toolbar is bound before any text view is looked up, so if the include is missing none
      // of the text views are checked.
      ToolbarBinding include = ToolbarBinding.bind(includeView);
      id = ViewIds.txtCreditToWallet;
      MyCustomTextView txtCreditToWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditToWallet == null) break missingId;
      id = ViewIds.txtDateTime;
      MyCustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) break missingId;
      id = ViewIds.txtDepositAmount;
      MyCustomTextView txtDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositAmount == null) break missingId;
      id = ViewIds.txtDiscountPoint;
      MyCustomTextView txtDiscountPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPoint == null) break missingId;
      id = ViewIds.txtGST;
      MyCustomTextView txtGST = ViewBindings.findChildViewById(rootView, id);
      if (txtGST == null) break missingId;
      id = ViewIds.txtTotalAmount;
      MyCustomTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) break missingId;
      id = ViewIds.txtViewInvoice;
      MyCustomTextView txtViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (txtViewInvoice == null) break missingId;
      // The screen root must be a ConstraintLayout for this cast.
      return new DepositTransactionDetailsBinding((ConstraintLayout) rootView, include, txtCreditToWallet, txtDateTime, txtDepositAmount, txtDiscountPoint, txtGST, txtTotalAmount, txtViewInvoice);
    }
    // Reports the missing view by its resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the other-transaction list item layout and binds its root ConstraintLayout and four
 * text views for amount, date-time, title and transaction id. inflate checks each required id in
 * turn and either builds the binding with variant 0 or throws naming the first missing id. The
 * constructor stores each text view under two field names that point at the same object.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridadex.bridadex.views.MyCustomTextView;

import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class TransactionItemBinding implements ViewBinding {
  /**
   * These txt-prefixed fields mirror the Text-suffixed fields below and are copied from them in
   * the constructor.
   */
  public final MyCustomTextView txtAmount;
  public final MyCustomTextView txtDateTime;
  public final MyCustomTextView txtTitle;
  public final MyCustomTextView txtTransactionId;
    // Tells which of the layouts sharing this binding class it was created for
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final MyCustomTextView amountText;

    public final MyCustomTextView dateTimeText;

    public final MyCustomTextView titleText;

    public final MyCustomTextView transactionIdText;

    public TransactionItemBinding(ConstraintLayout constraintLayout, MyCustomTextView txtAmount,
                                  MyCustomTextView txtDateTime, MyCustomTextView txtTitle, MyCustomTextView txtTransactionId,
                                  int variant) {
        this.variant = variant;
        this.rootLayout = constraintLayout;
        this.amountText = txtAmount;
        this.dateTimeText = txtDateTime;
        this.titleText = txtTitle;
        this.transactionIdText = txtTransactionId;
        // Reads the fields assigned just above, so these four lines must stay after them.
        // Reordering would not compile, since a final field cannot be read before it is assigned.
        this.txtAmount = amountText;
        this.txtDateTime = dateTimeText;
        this.txtTitle = titleText;
        this.txtTransactionId = transactionIdText;
    }

    @Override
    public final View getRoot() {
        // Variant 0, the only value inflate passes, and any other value both return rootLayout.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public static TransactionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(Layouts.item_other_transaction, parent, false);
        // id tracks the lookup in progress, starting with lblTransactionId, so the exception below
        // can name whichever view was missing.
        int id = ViewIds.lblTransactionId;
        if (((MyCustomTextView) ViewBindings.findChildViewById(root, id)) != null) {
            id = ViewIds.txtAmount;
            MyCustomTextView amountText = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
            if (amountText != null) {
                id = ViewIds.txtDateTime;
                MyCustomTextView dateTimeText = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                if (dateTimeText != null) {
                    id = ViewIds.txtTitle;
                    MyCustomTextView titleText = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = ViewIds.txtTransactionId;
                        MyCustomTextView transactionIdText = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                        if (transactionIdText != null) {
                            // The inflated root is cast to ConstraintLayout, which throws
                            // ClassCastException if the layout's top-level view is another type.
                            return new TransactionItemBinding((ConstraintLayout) root, amountText, dateTimeText,
                                    titleText, transactionIdText, 0);
                        }
                    }
                }
            }
        }
        // For example, if txtDateTime is absent, the third check fails with id equal to
        // ViewIds.txtDateTime, and that resource name is appended to the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

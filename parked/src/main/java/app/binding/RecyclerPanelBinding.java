package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.drawable.ViewWrapper;
import app.invoice.ui.InvoiceCallbacks;

/**
 * Same fields and parameter order as RecyclerScreenBinding, but a distinct type, so the two cannot
 * be passed for each other.
 */
public final class RecyclerPanelBinding
  implements ViewBinding
{
  public final ViewWrapper contentBinding;

  public final RecyclerView itemList;

  public final ConstraintLayout root;
  public final InvoiceCallbacks toolbarBinding;

  public RecyclerPanelBinding(ConstraintLayout root, ViewWrapper contentBinding,
                              InvoiceCallbacks toolbarBinding, RecyclerView itemList) {
    this.root = root;

    this.contentBinding = contentBinding;

    this.toolbarBinding = toolbarBinding;
    this.itemList = itemList;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

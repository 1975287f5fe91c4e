package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.drawable.ViewWrapper;
import app.invoice.ui.InvoiceCallbacks;

/**
 * Same fields, types and parameter order as ListPanelBinding, including itemList as a ViewWrapper
 * and emptyList as the RecyclerView.
 */
public final class ListContentBinding
  implements ViewBinding
{
  public final ViewWrapper itemList;

  public final RecyclerView emptyList;

  public final InvoiceCallbacks contentBinding;

  public final ConstraintLayout root;

  public ListContentBinding(ConstraintLayout root, ViewWrapper itemList,
                            InvoiceCallbacks contentBinding, RecyclerView emptyList) {
    this.root = root;
    this.itemList = itemList;
    this.contentBinding = contentBinding;
    this.emptyList = emptyList;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

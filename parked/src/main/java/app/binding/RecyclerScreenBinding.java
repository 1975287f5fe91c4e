package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.drawable.ViewWrapper;
import app.invoice.ui.InvoiceCallbacks;

/**
 * Binds a RecyclerView with content and toolbar holders. It shares its shape with
 * RecyclerPanelBinding, but the two distinct types cannot be passed for each other.
 */
public final class RecyclerScreenBinding implements ViewBinding
{
  public final ViewWrapper contentBinding;

  public final RecyclerView itemList;
  public final ConstraintLayout root;

  public final InvoiceCallbacks toolbarBinding;
  /**
   * The holders come before itemList in the parameter list.
   */
  public RecyclerScreenBinding(ConstraintLayout root, ViewWrapper contentBinding,
                               InvoiceCallbacks toolbarBinding, RecyclerView itemList){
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

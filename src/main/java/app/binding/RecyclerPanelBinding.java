/*
 * Holds a ConstraintLayout root with a RecyclerView and two nested bindings, all four taken from
 * the constructor. contentBinding is the no-internet binding and toolbarBinding is the progress
 * binding, whatever their names suggest.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class RecyclerPanelBinding
  implements ViewBinding
{
  public final LayoutNoInternetBinding contentBinding;

  public final RecyclerView itemList;

  public final ConstraintLayout root;
  public final LayoutProgressBinding toolbarBinding;

  public RecyclerPanelBinding(ConstraintLayout root, LayoutNoInternetBinding contentBinding,
                              LayoutProgressBinding toolbarBinding, RecyclerView itemList) {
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

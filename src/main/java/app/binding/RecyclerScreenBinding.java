/*
 * Holds a ConstraintLayout root, a no-internet binding, a progress binding and a RecyclerView, all
 * passed in by the caller.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class RecyclerScreenBinding implements ViewBinding
{
  public final LayoutNoInternetBinding lyNoInternet;
  public final LayoutProgressBinding lyProgress;
  public final LayoutNoInternetBinding contentBinding;

  public final RecyclerView itemList;
  public final ConstraintLayout root;

  public final LayoutProgressBinding toolbarBinding;
  public RecyclerScreenBinding(ConstraintLayout root, LayoutNoInternetBinding contentBinding,
                               LayoutProgressBinding toolbarBinding, RecyclerView itemList){
    this.root = root;

    this.contentBinding = contentBinding;

    this.toolbarBinding = toolbarBinding;
    this.itemList = itemList;
    // lyNoInternet and lyProgress are second names for contentBinding and toolbarBinding, so each
    // nested binding has two fields pointing to one object.
    this.lyNoInternet = contentBinding;
    this.lyProgress = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


/**
 * itemList holds a LayoutNoInternetBinding and emptyList the RecyclerView. Code using these fields must go by
 * their types, not their names.
 */
public final class ListPanelBinding
  implements ViewBinding
{
  public final LayoutNoInternetBinding itemList;

  public final RecyclerView emptyList;

  public final LayoutProgressBinding contentBinding;

  public final ConstraintLayout root;

  public ListPanelBinding(ConstraintLayout root, LayoutNoInternetBinding itemList,
                          LayoutProgressBinding contentBinding, RecyclerView emptyList) {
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

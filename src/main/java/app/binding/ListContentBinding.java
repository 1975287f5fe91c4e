package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


/**
 * Same fields, types and parameter order as ListPanelBinding, including itemList as a LayoutNoInternetBinding
 * and emptyList as the RecyclerView.
 */
public final class ListContentBinding
  implements ViewBinding
{
  public final LayoutNoInternetBinding itemList;

  public final RecyclerView emptyList;

  public final LayoutProgressBinding contentBinding;

  public final ConstraintLayout root;

  public ListContentBinding(ConstraintLayout root, LayoutNoInternetBinding itemList,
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

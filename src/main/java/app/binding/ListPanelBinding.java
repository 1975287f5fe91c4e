/*
 * Inflates and binds a layout whose ConstraintLayout root contains a no-internet include, a
 * progress include and a RecyclerView. inflate builds the view tree and hands it to bind. bind
 * finds the three children by ID, wraps the two includes with their own bind methods, and throws
 * with the resource name of any absent view. The RecyclerView can be reached as both emptyList and
 * mRecyclerView.
 */
package app.binding;

import app.lifecycle.ViewIds;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
  /**
   * mRecyclerView is the same RecyclerView as emptyList.
   */
  public final RecyclerView mRecyclerView;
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
    this.mRecyclerView = emptyList;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  public static ListPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView.
   */
  public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind needs. Attaching is done separately below.
    View root = inflater.inflate(Layouts.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind passes lyNoInternet as itemList, lyProgress as contentBinding and mRecyclerView as
   * emptyList. rootView must be a ConstraintLayout.
   */
  public static ListPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.lyNoInternet;
      View lyNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (lyNoInternetView == null) break missingId;
      LayoutNoInternetBinding lyNoInternet = LayoutNoInternetBinding.bind(lyNoInternetView);
      id = ViewIds.lyProgress;
      View lyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lyProgressView == null) break missingId;
      LayoutProgressBinding lyProgress = LayoutProgressBinding.bind(lyProgressView);
      id = ViewIds.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) break missingId;
      return new ListPanelBinding((ConstraintLayout) rootView, lyNoInternet, lyProgress, mRecyclerView);
    }
    // id is the last ID looked up, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

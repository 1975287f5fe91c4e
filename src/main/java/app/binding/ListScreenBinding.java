/*
 * Holds a list screen with a ConstraintLayout root: two text views, a no-internet binding, a
 * progress binding and a RecyclerView, all passed in by the caller. The constructor stores each of
 * these twice, under a neutral name and an ID-style name, so for example mRecyclerView and
 * itemList are the same RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.bridadex.bridadex.views.MyCustomTextView;

public final class ListScreenBinding implements ViewBinding
{
  public final MyCustomTextView btnMyContest;
  public final LayoutNoInternetBinding lyNoInternet;
  public final LayoutProgressBinding lyProgress;
  public final RecyclerView mRecyclerView;
  public final AppCompatTextView txtTimer;
  public final ConstraintLayout root;
  public final MyCustomTextView titleText;
  /**
   * contentBinding holds the no-internet binding and toolbarBinding holds the progress binding; go
   * by their types, not their names.
   */
  public final LayoutNoInternetBinding contentBinding;
  public final LayoutProgressBinding toolbarBinding;
  public final RecyclerView itemList;
  public final AppCompatTextView emptyText;

  public ListScreenBinding(ConstraintLayout root, MyCustomTextView titleText,
                           LayoutNoInternetBinding contentBinding, LayoutProgressBinding toolbarBinding, RecyclerView itemList, AppCompatTextView emptyText) {
    this.root = root;
    this.titleText = titleText;
    this.contentBinding = contentBinding;
    this.toolbarBinding = toolbarBinding;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.btnMyContest = titleText;
    this.lyNoInternet = contentBinding;
    this.lyProgress = toolbarBinding;
    this.mRecyclerView = itemList;
    // txtTimer is emptyText, an AppCompatTextView, while btnMyContest is the titleText
    // MyCustomTextView.
    this.txtTimer = emptyText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

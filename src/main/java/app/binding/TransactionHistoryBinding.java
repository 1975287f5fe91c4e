/*
 * Binds the transaction history screen: a toolbar include plus a ViewPager and a TabLayout.
 * inflate builds the layout and calls bind. bind resolves the toolbar include first, then the
 * pager, then the tabs, and throws naming the first that is missing. The pager and tabs are each
 * stored twice, under their layout names and under shorter ones.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds layout/activity_transaction_history.
 */
public final class TransactionHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToolbarBinding include;
  public final ViewPager mViewPager;
  public final TabLayout tabLayoutTransactionCategory;
  /** The same views under the names the tab listeners read. */
  public final ViewPager pager;
  /**
   * Set from tabLayoutTransactionCategory, so it is the same TabLayout.
   */
  public final TabLayout tabLayout;

  public TransactionHistoryBinding(ConstraintLayout rootView, ToolbarBinding include, ViewPager mViewPager, TabLayout tabLayoutTransactionCategory) {
    this.rootView = rootView;
    this.include = include;
    this.mViewPager = mViewPager;
    this.tabLayoutTransactionCategory = tabLayoutTransactionCategory;
    this.pager = mViewPager;
    this.tabLayout = tabLayoutTransactionCategory;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TransactionHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that parent only lends layout params. attachToParent true adds the root
   * afterwards and needs a non-null parent.
   */
  public static TransactionHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransactionHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // ToolbarBinding binds the toolbar include and throws on its own if the include lacks a
      // toolbar or title.
      ToolbarBinding include = ToolbarBinding.bind(includeView);
      id = ViewIds.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) break missingId;
      // The tabs are checked last. With both pager and tabs missing, the error names
      // ViewIds.mViewPager, because the pager lookup breaks out first.
      id = ViewIds.tabLayoutTransactionCategory;
      TabLayout tabLayoutTransactionCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTransactionCategory == null) break missingId;
      // Reached only when all three lookups succeed; the cast assumes a ConstraintLayout root.
      return new TransactionHistoryBinding((ConstraintLayout) rootView, include, mViewPager, tabLayoutTransactionCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a ConstraintLayout root with a Group, a LinearLayout, no-internet and progress bindings, a
 * RecyclerView and a ViewPager2, all given to the constructor. The Group is stored twice, as
 * groupContent and groupBannersLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;


public final class PagerScreenBinding implements ViewBinding
{
  public final Group groupBannersLayout;
  public final ConstraintLayout root;

  public final Group groupContent;

  /**
   * tabContainer is a plain LinearLayout, not a TabLayout.
   */
  public final LinearLayout tabContainer;

  public final LayoutNoInternetBinding contentBinding;

  public final LayoutProgressBinding toolbarBinding;

  public final RecyclerView itemList;
  public final ViewPager2 pager;
  public PagerScreenBinding(ConstraintLayout root, Group groupContent, LinearLayout tabContainer,
                            LayoutNoInternetBinding contentBinding, LayoutProgressBinding toolbarBinding, RecyclerView itemList, ViewPager2 pager){
    this.root = root;

    this.groupContent = groupContent;

    this.tabContainer = tabContainer;

    this.contentBinding = contentBinding;

    this.toolbarBinding = toolbarBinding;
    this.itemList = itemList;
    this.pager = pager;
    // groupBannersLayout gets the same Group as groupContent, so a visibility change through
    // either name affects the same referenced views.
    this.groupBannersLayout = groupContent;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

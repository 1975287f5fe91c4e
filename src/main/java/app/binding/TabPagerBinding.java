/*
 * Holds a ConstraintLayout root with a nested toolbar binding, a ViewPager2 and a TabLayout, all
 * given to the constructor. Nothing here connects the tabs to the pager; the caller must do that.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;


public final class TabPagerBinding
  implements ViewBinding
{
  public final ConstraintLayout root;
  public final ToolbarBinding contentBinding;
  public final ViewPager2 pager;

  public final TabLayout tabLayout;
  public TabPagerBinding(ConstraintLayout root, ToolbarBinding contentBinding,
                         ViewPager2 pager, TabLayout tabLayout){
    this.root = root;
    this.contentBinding = contentBinding;
    this.pager = pager;

    this.tabLayout = tabLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

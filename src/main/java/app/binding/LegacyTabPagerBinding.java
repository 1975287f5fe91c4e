/*
 * Holds a ConstraintLayout root with a TabLayout and an androidx.viewpager ViewPager, not a
 * ViewPager2. Adapters and tab wiring must therefore use the ViewPager APIs.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class LegacyTabPagerBinding
  implements ViewBinding
{
  public final ConstraintLayout root;
  public final ViewPager pager;

  public final TabLayout tabLayout;
  public LegacyTabPagerBinding(ConstraintLayout root, ViewPager pager, TabLayout tabLayout){
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

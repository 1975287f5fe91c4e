/*
 * Holds the views of a screen whose ConstraintLayout root contains a BottomNavigationView, a
 * bottom ConstraintLayout and a nested ToolbarBinding. Nothing here looks views up, so the caller
 * must pass views it has already found.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds a BottomNavigationView alongside a ToolbarBinding holder and a bottom ConstraintLayout. All
 * references are fixed at construction.
 */
public final class BottomNavBinding
  implements ViewBinding
{
  public final ConstraintLayout bottomLayout;
  public final ToolbarBinding contentBinding;
  public final BottomNavigationView navigationView;
  public final ConstraintLayout root;
  /**
   * The parameter order differs from the field order: root, navigationView, contentBinding, then
   * bottomLayout.
   */
  public BottomNavBinding(ConstraintLayout root, BottomNavigationView navigationView,
                                   ToolbarBinding contentBinding,
                                   ConstraintLayout bottomLayout) {
    this.root = root;
    this.navigationView = navigationView;
    this.contentBinding = contentBinding;
    this.bottomLayout = bottomLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.coroutines.result.TaskRunner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds a BottomNavigationView alongside a TaskRunner holder and a bottom ConstraintLayout. All
 * references are fixed at construction.
 */
public final class BottomNavBinding
  implements ViewBinding
{
  public final ConstraintLayout bottomLayout;
  public final TaskRunner contentBinding;
  public final BottomNavigationView navigationView;
  public final ConstraintLayout root;
  /**
   * Argument order differs from field order: navigationView comes before contentBinding and
   * bottomLayout.
   */
  public BottomNavBinding(ConstraintLayout root, BottomNavigationView navigationView,
                                   TaskRunner contentBinding,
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

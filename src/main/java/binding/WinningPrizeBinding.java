/*
 * Holds the prize screen's root and its views as final fields set once in the constructor, with no
 * lookup of its own, so whoever builds it must pass every view already found.
 */
package binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_winning_prize.
 */
public final class WinningPrizeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MyCustomTextView btnJoinNow;
  /**
   * lyProgress is the binding of an included progress layout, not a plain view, so its own fields
   * reach that layout's children.
   */
  public final app.binding.LayoutProgressBinding lyProgress;
  public final RecyclerView mRecyclerView;
  public final MyCustomTextView txtDescription;
  public final MyCustomTextView txtJoinFee;
  public final MyCustomTextView txtPool;
  public final MyCustomTextView txtPoolDetails;

  /**
   * No argument is checked for null here; each field keeps exactly what is passed.
   */
  public WinningPrizeBinding(ConstraintLayout rootView, MyCustomTextView btnJoinNow, app.binding.LayoutProgressBinding lyProgress, RecyclerView mRecyclerView, MyCustomTextView txtDescription, MyCustomTextView txtJoinFee, MyCustomTextView txtPool, MyCustomTextView txtPoolDetails) {
    this.rootView = rootView;
    this.btnJoinNow = btnJoinNow;
    this.lyProgress = lyProgress;
    this.mRecyclerView = mRecyclerView;
    this.txtDescription = txtDescription;
    this.txtJoinFee = txtJoinFee;
    this.txtPool = txtPool;
    this.txtPoolDetails = txtPoolDetails;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds a detail screen: three images, one shaped image, a header, eight sections from layoutA to
 * layoutH, and nine texts from textA to textI.
 */
public final class DetailScreenBinding
  implements ViewBinding
{
  public final ConstraintLayout root;

  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final AppCompatImageView imageThird;
  /**
   * The only ShapeableImageView; the other three images are AppCompatImageView.
   */
  public final ShapeableImageView imageShape;
  public final ConstraintLayout layoutHeader;
  public final LayoutProgressBinding contentBinding;
  public final ConstraintLayout layoutA;
  public final ConstraintLayout layoutB;
  public final ConstraintLayout layoutC;
  public final ConstraintLayout layoutD;
  public final ConstraintLayout layoutE;
  public final ConstraintLayout layoutF;
  public final ConstraintLayout layoutG;
  public final ConstraintLayout layoutH;
  public final MyCustomTextView textA;
  public final MyCustomTextView textB;
  public final MyCustomTextView textC;
  public final MyCustomTextView textD;
  public final MyCustomTextView textE;
  public final MyCustomTextView textF;
  public final MyCustomTextView textG;
  public final MyCustomTextView textH;
  public final MyCustomTextView textI;
  /**
   * Twenty-four arguments with long runs of ConstraintLayout and MyCustomTextView, matched only by
   * position. Swapping two compiles and binds the wrong view. contentBinding sits between
   * layoutHeader and layoutA.
   */
  public DetailScreenBinding(ConstraintLayout root, AppCompatImageView imageFirst,
                              AppCompatImageView imageSecond, AppCompatImageView imageThird,
                              ShapeableImageView imageShape, ConstraintLayout layoutHeader,
                              LayoutProgressBinding contentBinding,
                              ConstraintLayout layoutA, ConstraintLayout layoutB,
                              ConstraintLayout layoutC, ConstraintLayout layoutD,
                              ConstraintLayout layoutE,
                              ConstraintLayout layoutF, ConstraintLayout layoutG,
                              ConstraintLayout layoutH,
                            MyCustomTextView textA, MyCustomTextView textB,
                            MyCustomTextView textC, MyCustomTextView textD, MyCustomTextView textE,
                            MyCustomTextView textF, MyCustomTextView textG, MyCustomTextView textH,
                              MyCustomTextView textI){
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageShape = imageShape;
    this.layoutHeader = layoutHeader;
    this.contentBinding = contentBinding;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.layoutE = layoutE;
    this.layoutF = layoutF;
    this.layoutG = layoutG;
    this.layoutH = layoutH;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
    this.textG = textG;
    this.textH = textH;
    this.textI = textI;
  }

  /**
   * Returns the ConstraintLayout passed as root.
   */
  @Override
  public View getRoot() {
    return root;
  }
}

/*
 * Holds the views of a form with a ConstraintLayout root: a title text, two edit texts, two
 * Groups, two image views, two inner layouts, a progress binding, a RadioGroup with two radio
 * buttons, and nine numbered labels. Unlike most bindings here, it keeps each view under one name
 * only and has no lookup method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;


import com.bridadex.bridadex.views.MyCustomRadioButton;
import com.bridadex.bridadex.views.MyCustomTextView;

public final class RadioOptionsBinding
  implements ViewBinding
{
  public final AppCompatImageView iconEnd;

  public final AppCompatImageView iconStart;

  public final AppCompatEditText inputFirst;

  public final AppCompatEditText inputSecond;

  public final MyCustomTextView label1;

  public final MyCustomTextView label2;

  public final MyCustomTextView label3;

  public final MyCustomTextView label4;

  public final MyCustomTextView label5;

  public final MyCustomTextView label6;

  public final MyCustomTextView label7;

  public final MyCustomTextView label8;

  public final MyCustomTextView label9;

  public final ConstraintLayout layoutBottom;

  public final ConstraintLayout layoutTop;

  /**
   * groupFirst and groupSecond are ConstraintLayout Groups, so the visibility set on either
   * applies to all the views it references.
   */
  public final Group groupFirst;
  public final Group groupSecond;
  /**
   * The RadioGroup and the two radio buttons are stored as separate fields. The constructor does
   * not check how they relate in the view tree.
   */
  public final RadioGroup optionGroup;
  public final MyCustomRadioButton optionOne;
  public final MyCustomRadioButton optionTwo;
  public final LayoutProgressBinding contentBinding;
  public final ConstraintLayout root;

  public final MyCustomTextView titleText;

  /**
   * The parameter order differs from the field order: title, the two inputs, the two groups,
   * iconStart then iconEnd, layoutTop then layoutBottom, the progress binding, the radio group and
   * its two buttons, then label1 to label9. The nine labels share one type, so swapped arguments
   * still compile.
   */
  public RadioOptionsBinding(ConstraintLayout root, MyCustomTextView titleText, AppCompatEditText inputFirst,
                             AppCompatEditText inputSecond, Group groupFirst, Group groupSecond,
                             AppCompatImageView iconStart, AppCompatImageView iconEnd, ConstraintLayout layoutTop,
                             ConstraintLayout layoutBottom, LayoutProgressBinding contentBinding, RadioGroup optionGroup,
                             MyCustomRadioButton optionOne, MyCustomRadioButton optionTwo,
                             MyCustomTextView label1, MyCustomTextView label2, MyCustomTextView label3,
                             MyCustomTextView label4, MyCustomTextView label5, MyCustomTextView label6,
                             MyCustomTextView label7, MyCustomTextView label8, MyCustomTextView label9) {
    this.root = root;
    this.titleText = titleText;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.contentBinding = contentBinding;
    this.optionGroup = optionGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

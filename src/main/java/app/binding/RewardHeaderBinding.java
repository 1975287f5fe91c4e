/*
 * Holds typed references to a reward header view: a ConstraintLayout root, one shapeable image and
 * three custom text views, together with the variant it was built for. The constructor receives
 * every view and stores the root under a second field name.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomTextView;

import androidx.viewbinding.ViewBinding;

public final class RewardHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

    // Tells which of the layouts sharing this binding class it was created for
    public final int variant;
    public final ConstraintLayout rootView;
    public final ShapeableImageView imageView;
    public final MyCustomTextView firstText;
    public final MyCustomTextView secondText;
    public final MyCustomTextView thirdText;

    public RewardHeaderBinding(
            ConstraintLayout rootView,
            ShapeableImageView imageView,
            MyCustomTextView firstText,
            MyCustomTextView secondText,
            MyCustomTextView thirdText,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // Reads rootView, which is assigned above, so rootLayout and rootView always refer to the
        // same layout.
        this.rootLayout = rootView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so any variant yields the same root.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

}

/*
 * Holds typed references to a reward detail view: a custom constraint layout root, two shapeable
 * images and three custom text views, plus the variant number it was created with. Instances are
 * built by passing every view to the constructor.
 */
package app.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

import androidx.viewbinding.ViewBinding;

public final class RewardDetailBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class it was created for
    public final int variant;
    public final MyCustomConstraintLayout rootLayout;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    public final MyCustomTextView titleText;
    public final  MyCustomTextView descriptionText;
    public final MyCustomTextView codeText;

    public RewardDetailBinding(
            MyCustomConstraintLayout root,
            ShapeableImageView firstImage,
            ShapeableImageView secondImage,
            MyCustomTextView titleText ,
            MyCustomTextView descriptionText,
            MyCustomTextView codeText,
            int variant
            ) {
        this.variant = variant;
        this.rootLayout = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.codeText = codeText;
    }

    @Override
    public final View getRoot() {
        // The variant does not change the result: case 0 and every other value return the same
        // rootLayout.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}

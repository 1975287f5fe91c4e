/*
 * Holds the views of a list screen: a header, an avatar, included no-internet and progress
 * sub-bindings, a RecyclerView and three labels. The constructor stores the given views, and
 * getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomTextView;

public final class RecyclerLayoutBinding implements ViewBinding {
  /**
   * Alias of extraPanel, set from it at the end of the constructor.
   */
  public final LayoutProgressBinding progressBinding;
    public final ConstraintLayout rootLayout;

    public final MyCustomTextView headerText;

    public final ShapeableImageView avatarImage;

    public final LayoutNoInternetBinding adapterHolder;

    public final LayoutProgressBinding extraPanel;

    public final ConstraintLayout contentLayout;

    public final RecyclerView itemList;

    public final MyCustomTextView firstLabel;

    public final MyCustomTextView secondLabel;

    public final MyCustomTextView thirdLabel;

    public RecyclerLayoutBinding(
        ConstraintLayout root,
        MyCustomTextView header,
        ShapeableImageView avatar,
        LayoutNoInternetBinding container,
        LayoutProgressBinding callback,
        ConstraintLayout layout,
        RecyclerView rv,
        MyCustomTextView label1,
        MyCustomTextView label2,
        MyCustomTextView label3
    ) {
        this.rootLayout = root;
        this.headerText = header;
        this.avatarImage = avatar;
        this.adapterHolder = container;
        this.extraPanel = callback;
        this.contentLayout = layout;
        this.itemList = rv;
        this.firstLabel = label1;
        this.secondLabel = label2;
        this.thirdLabel = label3;
        // Reads extraPanel after it has been assigned, so this line must stay last; both fields
        // then hold the same progress binding.
        this.progressBinding = extraPanel;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}

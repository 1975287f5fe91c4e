/*
 * Inflates the reward list item layout under a given parent and exposes its views through a
 * binding. inflate walks a fixed chain of id lookups, each nested inside the previous one's null
 * check. Only after all of them succeed does it create the binding and fill its fields; getRoot
 * then casts the stored root back to ConstraintLayout. If any lookup fails, the id variable names
 * the failing view in the thrown exception.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class RewardItemBinding implements ViewBinding {
    /**
     * Fields are typed Object and non-final, so they start null and are filled in by inflate.
     * Callers must cast them to the view types inflate stores, such as MyCustomTextView for
     * claimButton.
     */
    public Object rootLayout;

    public Object claimButton;

    public Object copyImage;

    public Object rewardIcon;

    public Object mainLayout;

    public Object codeText;

    public Object descriptionText;

    public Object titleText;

    public Object validityText;

    @Override
    public View getRoot() {
        // Throws ClassCastException if rootLayout holds anything other than a ConstraintLayout,
        // and returns null on an instance whose fields were never set.
        return (ConstraintLayout) rootLayout;
    }

    public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the inflater use the parent for layout
        // parameters without adding the view to it, so the caller decides when to attach.
        View root = inflater.inflate(Layouts.item_reward, parent, false);
        // id is reassigned before every lookup, so when a lookup comes back null it still holds
        // that view's id for the error message.
        int id = ViewIds.btnClaimNow;
        MyCustomTextView claimButton = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
        if (claimButton != null) {
            id = ViewIds.imgCopy;
            AppCompatImageView copyImage = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (copyImage != null) {
                id = ViewIds.imgRewardIcon;
                ShapeableImageView rewardIcon = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                if (rewardIcon != null) {

                    id = ViewIds.layTop;
                    ConstraintLayout layTop = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (layTop != null) {

                        id = ViewIds.mLayoutMain;
                        MyCustomConstraintLayout mLayoutMain = (MyCustomConstraintLayout) ViewBindings.findChildViewById(root, id);
                        if (mLayoutMain != null) {

                            id = ViewIds.txtCodeCode;
                            MyCustomTextView txtCodeCode = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                            if (txtCodeCode != null) {

                                id = ViewIds.txtDescription;
                                MyCustomTextView txtDescription = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                                if (txtDescription != null) {

                                    id = ViewIds.txtTitle;
                                    MyCustomTextView txtTitle = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                                    if (txtTitle != null) {

                                        id = ViewIds.txtValidity;
                                        MyCustomTextView txtValidity = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                                        if (txtValidity != null) {

                                            id = ViewIds.txtlblCode;
                                            MyCustomTextView txtlblCode = (MyCustomTextView) ViewBindings.findChildViewById(root, id);
                                            if (txtlblCode != null) {

                                                // Reached only when all the lookups returned
                                                // non-null views, so every field set below is
                                                // non-null.
                                                RewardItemBinding binding = new RewardItemBinding();

                                                binding.rootLayout = ((ConstraintLayout) root);

                                                binding.claimButton = claimButton;

                                                binding.copyImage = copyImage;

                                                binding.rewardIcon = rewardIcon;

                                                binding.mainLayout = mLayoutMain;

                                                binding.codeText = txtCodeCode;

                                                binding.descriptionText = txtDescription;

                                                binding.titleText = txtTitle;

                                                binding.validityText = txtValidity;

                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if imgCopy is absent, the chain stops at the second check with id equal to
        // ViewIds.imgCopy, and the message ends with that id's resource name as returned by
        // getResourceName.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

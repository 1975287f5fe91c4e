package app.binding;

import android.support.v4.media.session.g_2;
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

import b3.a_2;

/**
 * Fields are typed Object and stay public and mutable, so callers must cast them to the view types
 * set in inflate. All are null until inflate fills them.
 */
public final class RewardItemBinding implements a_2 {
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
        // Returns null if rootLayout was never set. Throws ClassCastException if it holds anything
        // other than a ConstraintLayout.
        return (ConstraintLayout) rootLayout;
    }

    /**
     * Requires all ten ids in the reward item layout, and the first one that comes back null is
     * named in the thrown exception. The view is not attached to parent.
     */
    public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(Layouts.item_reward, parent, false);
        int id = ViewIds.btnClaimNow;
        MyCustomTextView claimButton = (MyCustomTextView) g_2.l(id, root);
        if (claimButton != null) {
            id = ViewIds.imgCopy;
            AppCompatImageView copyImage = (AppCompatImageView) g_2.l(id, root);
            if (copyImage != null) {
                id = ViewIds.imgRewardIcon;
                ShapeableImageView rewardIcon = (ShapeableImageView) g_2.l(id, root);
                if (rewardIcon != null) {

                    id = ViewIds.layTop;
                    // layTop and txtlblCode are only checked for presence. Neither is stored in
                    // the binding.
                    ConstraintLayout layTop = (ConstraintLayout) g_2.l(id, root);
                    if (layTop != null) {

                        id = ViewIds.mLayoutMain;
                        MyCustomConstraintLayout mLayoutMain = (MyCustomConstraintLayout) g_2.l(id, root);
                        if (mLayoutMain != null) {

                            id = ViewIds.txtCodeCode;
                            MyCustomTextView txtCodeCode = (MyCustomTextView) g_2.l(id, root);
                            if (txtCodeCode != null) {

                                id = ViewIds.txtDescription;
                                MyCustomTextView txtDescription = (MyCustomTextView) g_2.l(id, root);
                                if (txtDescription != null) {

                                    id = ViewIds.txtTitle;
                                    MyCustomTextView txtTitle = (MyCustomTextView) g_2.l(id, root);
                                    if (txtTitle != null) {

                                        id = ViewIds.txtValidity;
                                        MyCustomTextView txtValidity = (MyCustomTextView) g_2.l(id, root);
                                        if (txtValidity != null) {

                                            id = ViewIds.txtlblCode;
                                            MyCustomTextView txtlblCode = (MyCustomTextView) g_2.l(id, root);
                                            if (txtlblCode != null) {

                                                // Fields are set only after every check passes, so a
                                                // returned binding never has a null field.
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

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

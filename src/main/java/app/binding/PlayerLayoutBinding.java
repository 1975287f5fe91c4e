/*
 * Binds a layout showing three players, each with an image, a bordered container and a name. bind
 * looks up every required child and throws NullPointerException naming the first id it cannot
 * find; otherwise it passes the found views to the constructor. Every stored view is reachable
 * under two field names that refer to the same object. Some ids are checked only for presence and
 * are not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.lifecycle.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Holds the views of one bound three-player layout; getRoot returns the root ConstraintLayout.
 */
public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * These older-named fields alias the fields declared below and are set from them at the end of
   * the constructor.
   */
  public final ShapeableImageView imgPLayer1;
  public final ShapeableImageView imgPLayer2;
  public final ShapeableImageView imgPLayer3;
  public final MyCustomConstraintLayout layPlayer1Boarder;
  public final MyCustomConstraintLayout layPlayer2Boarder;
  public final MyCustomConstraintLayout layPlayer3Boarder;
  /**
   * Set from containerLayout, which bind fills with the root, so it is the same view as
   * rootLayout.
   */
  public final ConstraintLayout layThreePlayer;
  public final MyCustomTextView txtPlayerName1;
  public final MyCustomTextView txtPlayerName2;
  public final MyCustomTextView txtPlayerName3;
    public final ConstraintLayout rootLayout;

    public final ShapeableImageView playerImage1;

    public final ShapeableImageView playerImage2;

    public final ShapeableImageView playerImage3;

    public final MyCustomConstraintLayout playerBorder1;

    public final MyCustomConstraintLayout playerBorder2;

    public final MyCustomConstraintLayout playerBorder3;

    public final ConstraintLayout containerLayout;

    public final MyCustomTextView playerName1;

    public final MyCustomTextView playerName2;

    public final MyCustomTextView playerName3;

    public PlayerLayoutBinding(
        ConstraintLayout root,
        ShapeableImageView image1,
        ShapeableImageView image2,
        ShapeableImageView image3,
        MyCustomConstraintLayout border1,
        MyCustomConstraintLayout border2,
        MyCustomConstraintLayout border3,
        ConstraintLayout container,
        MyCustomTextView name1,
        MyCustomTextView name2,
        MyCustomTextView name3
    ) {
        this.rootLayout = root;
        this.playerImage1 = image1;
        this.playerImage2 = image2;
        this.playerImage3 = image3;
        this.playerBorder1 = border1;
        this.playerBorder2 = border2;
        this.playerBorder3 = border3;
        this.containerLayout = container;
        this.playerName1 = name1;
        this.playerName2 = name2;
        this.playerName3 = name3;
        // These read fields assigned just above, so they must stay after those assignments; each
        // pair then names the same view.
        this.imgPLayer1 = playerImage1;
        this.imgPLayer2 = playerImage2;
        this.imgPLayer3 = playerImage3;
        this.layPlayer1Boarder = playerBorder1;
        this.layPlayer2Boarder = playerBorder2;
        this.layPlayer3Boarder = playerBorder3;
        this.layThreePlayer = containerLayout;
        this.txtPlayerName1 = playerName1;
        this.txtPlayerName2 = playerName2;
        this.txtPlayerName3 = playerName3;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Looks up children in a fixed order, and viewId always holds the id being checked. A missing
     * txtPlayerName2, for example, yields an exception naming ViewIds.txtPlayerName2. imgPLayer,
     * layPlayer1 to layPlayer3 and vs must exist but are not stored.
     */
    public static PlayerLayoutBinding bind(View rootView) {
        int viewId = ViewIds.imgPLayer;
        if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId) != null) {
            viewId = ViewIds.imgPLayer1;
            ShapeableImageView image1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (image1 != null) {
                viewId = ViewIds.imgPLayer2;
                ShapeableImageView image2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (image2 != null) {
                    viewId = ViewIds.imgPLayer3;
                    ShapeableImageView image3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (image3 != null) {
                        viewId = ViewIds.layPlayer1;
                        if ((MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                            viewId = ViewIds.layPlayer1Boarder;
                            MyCustomConstraintLayout border1 = (MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (border1 != null) {
                                viewId = ViewIds.layPlayer2;
                                if ((MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                    viewId = ViewIds.layPlayer2Boarder;
                                    MyCustomConstraintLayout border2 = (MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                                    if (border2 != null) {
                                        viewId = ViewIds.layPlayer3;
                                        if ((MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                            viewId = ViewIds.layPlayer3Boarder;
                                            MyCustomConstraintLayout border3 = (MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (border3 != null) {
                                                // The root is cast only after the image and border
                                                // checks pass, so a missing child is reported before
                                                // a wrong root type is detected.
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                viewId = ViewIds.txtPlayerName1;
                                                MyCustomTextView name1 = (MyCustomTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (name1 != null) {
                                                    viewId = ViewIds.txtPlayerName2;
                                                    MyCustomTextView name2 = (MyCustomTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (name2 != null) {
                                                        viewId = ViewIds.txtPlayerName3;
                                                        MyCustomTextView name3 = (MyCustomTextView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (name3 != null) {
                                                            viewId = ViewIds.vs;
                                                            if ((MyCustomTextView) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                                                // The root is passed both as root and as container,
                                                                // so containerLayout and layThreePlayer point at the
                                                                // root itself.
                                                                return new PlayerLayoutBinding(root, image1, image2, image3, border1, border2, border3, root, name1, name2, name3);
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
                    }
                }
            }
        }
        // Reached whenever a lookup returns null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}

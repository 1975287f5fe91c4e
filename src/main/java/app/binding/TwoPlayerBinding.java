/*
 * Binds a two-player panel in which each side has an avatar image, a border layout and a name.
 * There is no inflate; bind works on a root view that already exists and requires all six child
 * views. It checks both images first, then both borders, then both names. The root itself is also
 * exposed as layTwoPlayer.
 */
package app.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds layout/layout_user_two.
 */
public final class TwoPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView imgPLayer1;
  public final ShapeableImageView imgPLayer2;
  public final MyCustomConstraintLayout layPlayer1Boarder;
  public final MyCustomConstraintLayout layPlayer2Boarder;
  public final MyCustomTextView txtPlayerName1;
  public final MyCustomTextView txtPlayerName2;
  /**
   * Not looked up. The constructor sets it to rootView, so it is the same view that getRoot
   * returns.
   */
  public final ConstraintLayout layTwoPlayer;

  /**
   * Takes the root and the six children; layTwoPlayer is derived from rootView rather than passed
   * in.
   */
  public TwoPlayerBinding(ConstraintLayout rootView, ShapeableImageView imgPLayer1, ShapeableImageView imgPLayer2, MyCustomConstraintLayout layPlayer1Boarder, MyCustomConstraintLayout layPlayer2Boarder, MyCustomTextView txtPlayerName1, MyCustomTextView txtPlayerName2) {
    this.rootView = rootView;
    this.imgPLayer1 = imgPLayer1;
    this.imgPLayer2 = imgPLayer2;
    this.layPlayer1Boarder = layPlayer1Boarder;
    this.layPlayer2Boarder = layPlayer2Boarder;
    this.txtPlayerName1 = txtPlayerName1;
    this.txtPlayerName2 = txtPlayerName2;
    this.layTwoPlayer = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup overwrites id before searching, so the error below names whichever view failed.
   * For example, a layout missing only txtPlayerName2 gets past five lookups and then throws
   * naming ViewIds.txtPlayerName2.
   */
  public static TwoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.imgPLayer1;
      ShapeableImageView imgPLayer1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPLayer1 == null) break missingId;
      id = ViewIds.imgPLayer2;
      ShapeableImageView imgPLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPLayer2 == null) break missingId;
      id = ViewIds.layPlayer1Boarder;
      MyCustomConstraintLayout layPlayer1Boarder = ViewBindings.findChildViewById(rootView, id);
      if (layPlayer1Boarder == null) break missingId;
      id = ViewIds.layPlayer2Boarder;
      MyCustomConstraintLayout layPlayer2Boarder = ViewBindings.findChildViewById(rootView, id);
      if (layPlayer2Boarder == null) break missingId;
      id = ViewIds.txtPlayerName1;
      MyCustomTextView txtPlayerName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerName1 == null) break missingId;
      id = ViewIds.txtPlayerName2;
      MyCustomTextView txtPlayerName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerName2 == null) break missingId;
      // The root must be a ConstraintLayout, or the cast throws.
      return new TwoPlayerBinding((ConstraintLayout) rootView, imgPLayer1, imgPLayer2, layPlayer1Boarder, layPlayer2Boarder, txtPlayerName1, txtPlayerName2);
    }
    // Turns the failed ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

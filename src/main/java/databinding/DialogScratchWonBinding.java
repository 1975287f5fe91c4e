/*
 * Inflates dialog_scratch_card and gathers its number text, scratch card and close image into one
 * object with the root. The lookups are nested, each running only if the one before found its
 * view, and the first failure throws NullPointerException naming that id. The only entry point
 * inflates with no parent, so the root starts detached and gets no LayoutParams from a container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.bridadex.bridadex.views.scratchcardlayout.ui.ScratchCardLayout;

/** Binding of dialog_scratch_card: the toss number under a scratch card, and close. */
public final class DialogScratchWonBinding implements ViewBinding {
  private final MyCustomConstraintLayout rootView;
  /**
   * Bound from the id txtScratchNo, just as closeButton is bound from imgClose; the field names
   * here differ from the ids.
   */
  public final MyCustomTextView scratchNumber;
  public final ScratchCardLayout scratchCard;
  public final AppCompatImageView closeButton;

  public DialogScratchWonBinding(MyCustomConstraintLayout rootView, MyCustomTextView scratchNumber,
                                 ScratchCardLayout scratchCard, AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.scratchNumber = scratchNumber;
    this.scratchCard = scratchCard;
    this.closeButton = closeButton;
  }

  @Override
  public MyCustomConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogScratchWonBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(Layouts.dialog_scratch_card, null, false);
    int id = ViewIds.txtScratchNo;
    MyCustomTextView scratchNumber = ViewBindings.findChildViewById(view, id);
    if (scratchNumber != null) {
      id = ViewIds.scratchCard;
      ScratchCardLayout scratchCard = ViewBindings.findChildViewById(view, id);
      if (scratchCard != null) {
        id = ViewIds.imgClose;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
          // The cast needs the layout's top element to be a MyCustomConstraintLayout.
          return new DialogScratchWonBinding((MyCustomConstraintLayout) view, scratchNumber, scratchCard, closeButton);
        }
      }
    }
    // id holds the last id that was set, which is the one whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}

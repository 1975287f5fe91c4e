/*
 * Binds the downloading progress layout: a label, a progress bar, and two percentage texts. bind
 * looks up the four children in order and throws on the first missing id. The constructor also
 * stores the root, the percent text, the out-of text and the bar under second names.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/layout_downloading_progress.
 */
public final class LayoutDownloadingProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MyCustomTextView lblDownloading;
  public final ProgressBar mProgressBar;
  public final MyCustomTextView txtPer;
  public final MyCustomTextView txtPerOutOf;
  /** The names UpdateStateHandler reads: the layout, the percent, the "n/100" text and the bar. */
  public final ConstraintLayout owner;
  public final MyCustomTextView state;
  public final MyCustomTextView extra;
  public final ProgressBar paint;

  /**
   * owner is the root itself, not a child. state is txtPer, extra is txtPerOutOf, and paint is
   * mProgressBar, so updating one name updates the view the other also refers to.
   */
  public LayoutDownloadingProgressBinding(ConstraintLayout rootView, MyCustomTextView lblDownloading, ProgressBar mProgressBar, MyCustomTextView txtPer, MyCustomTextView txtPerOutOf) {
    this.rootView = rootView;
    this.lblDownloading = lblDownloading;
    this.mProgressBar = mProgressBar;
    this.txtPer = txtPer;
    this.txtPerOutOf = txtPerOutOf;
    this.owner = rootView;
    this.state = txtPer;
    this.extra = txtPerOutOf;
    this.paint = mProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate, so the root comes from elsewhere, and it must be a ConstraintLayout
   * for the cast below.
   */
  public static LayoutDownloadingProgressBinding bind(View rootView) {
    int id;
    // The order is lblDownloading, mProgressBar, txtPer, then txtPerOutOf; the first one not found
    // is the one named in the exception.
    missingId: {
      id = ViewIds.lblDownloading;
      MyCustomTextView lblDownloading = ViewBindings.findChildViewById(rootView, id);
      if (lblDownloading == null) break missingId;
      id = ViewIds.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) break missingId;
      id = ViewIds.txtPer;
      MyCustomTextView txtPer = ViewBindings.findChildViewById(rootView, id);
      if (txtPer == null) break missingId;
      id = ViewIds.txtPerOutOf;
      MyCustomTextView txtPerOutOf = ViewBindings.findChildViewById(rootView, id);
      if (txtPerOutOf == null) break missingId;
      return new LayoutDownloadingProgressBinding((ConstraintLayout) rootView, lblDownloading, mProgressBar, txtPer, txtPerOutOf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

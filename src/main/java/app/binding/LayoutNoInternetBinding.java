/*
 * Binds the no-internet panel: a retry button, an image, and message and title texts under a
 * RelativeLayout root. bind resolves those four children in order and throws with the first
 * missing id's name. The constructor then fans each view out to several alias fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomButton;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/layout_no_internet, included as lyNoInternet. The aliases name the same views under the names
 * callers read.
 */
public final class LayoutNoInternetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MyCustomButton btnRetry;
  public final ImageView imgNodata;
  public final MyCustomTextView txtMsg;
  public final MyCustomTextView txtTitle;
  /**
   * These three fields all hold the root RelativeLayout itself.
   */
  public final RelativeLayout noInternetLayout;
  public final RelativeLayout cardSemiCard;
  public final RelativeLayout paint;
  /**
   * owner, btnTryAgain, retryButton and actionButton are four names for btnRetry.
   */
  public final MyCustomButton owner;
  public final MyCustomButton btnTryAgain;
  public final MyCustomButton retryButton;
  public final MyCustomButton actionButton;
  /**
   * state, errorText and lblMessage all hold txtMsg, while extra and lblTitle hold txtTitle.
   */
  public final MyCustomTextView state;
  public final MyCustomTextView errorText;
  public final MyCustomTextView lblMessage;
  public final MyCustomTextView extra;
  public final MyCustomTextView lblTitle;

  /**
   * imgNodata is the only child with no alias.
   */
  public LayoutNoInternetBinding(RelativeLayout rootView, MyCustomButton btnRetry, ImageView imgNodata, MyCustomTextView txtMsg, MyCustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgNodata = imgNodata;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
    this.noInternetLayout = rootView;
    this.cardSemiCard = rootView;
    this.paint = rootView;
    this.owner = btnRetry;
    this.btnTryAgain = btnRetry;
    this.retryButton = btnRetry;
    this.actionButton = btnRetry;
    this.state = txtMsg;
    this.errorText = txtMsg;
    this.lblMessage = txtMsg;
    this.extra = txtTitle;
    this.lblTitle = txtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout for the cast.
   */
  public static LayoutNoInternetBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so the failure message names the first of the four
    // children that is absent.
    missingId: {
      id = ViewIds.btnRetry;
      MyCustomButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) break missingId;
      id = ViewIds.imgNodata;
      ImageView imgNodata = ViewBindings.findChildViewById(rootView, id);
      if (imgNodata == null) break missingId;
      id = ViewIds.txtMsg;
      MyCustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) break missingId;
      id = ViewIds.txtTitle;
      MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) break missingId;
      return new LayoutNoInternetBinding((RelativeLayout) rootView, btnRetry, imgNodata, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

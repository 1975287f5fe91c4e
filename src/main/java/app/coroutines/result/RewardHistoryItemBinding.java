/*
 * Finds the two option rows of a media-type sheet, llCamera and llSendImage, and exposes each of
 * them, and the root, under a second name as well. Inflate never attaches during inflation and
 * adds the root to the parent only when asked, then bind does the lookups.
 */
package app.coroutines.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;

/**
 * Binds layout/select_media_type_sheet.
 */
public final class RewardHistoryItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llCamera;
  public final LinearLayout llSendImage;
  /**
   * rootLayout, layoutCamera and layoutGallery are the same objects as rootView, llCamera and
   * llSendImage.
   */
  public final ConstraintLayout rootLayout;
  public final LinearLayout layoutCamera;
  public final LinearLayout layoutGallery;

  public RewardHistoryItemBinding(ConstraintLayout rootView, LinearLayout llCamera, LinearLayout llSendImage) {
    this.rootView = rootView;
    this.llCamera = llCamera;
    this.llSendImage = llSendImage;
    this.rootLayout = rootView;
    this.layoutCamera = llCamera;
    this.layoutGallery = llSendImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RewardHistoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; with parent null, as the one-argument
   * form passes, layout params of the sheet root are not applied.
   */
  public static RewardHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.select_media_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RewardHistoryItemBinding bind(View rootView) {
    int id;
    // A break leaves id on the first missing view, with llCamera checked before llSendImage.
    missingId: {
      id = ViewIds.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) break missingId;
      id = ViewIds.llSendImage;
      LinearLayout llSendImage = ViewBindings.findChildViewById(rootView, id);
      if (llSendImage == null) break missingId;
      return new RewardHistoryItemBinding((ConstraintLayout) rootView, llCamera, llSendImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

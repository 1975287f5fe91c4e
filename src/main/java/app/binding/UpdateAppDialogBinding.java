/*
 * Inflates the dialog_update_app layout and binds its views; a second constructor builds the
 * binding from text views directly. inflate checks a fixed sequence of views under the root and
 * builds a LayoutDownloadingProgressBinding from four views inside the downloading-progress child.
 * It then checks the remaining root views and calls the variant-0 constructor. The first absent
 * view ends the walk with a NullPointerException naming it. Some views are only checked for
 * presence, and the variant field set by each constructor decides what getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.ViewIds;
import app.lifecycle.Layouts;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.bridadex.bridadex.views.MyCustomConstraintLayout;
import com.bridadex.bridadex.views.MyCustomTextView;

public final class UpdateAppDialogBinding
  implements ViewBinding
{
  /**
   * The value is 0 when the RelativeLayout constructor ran and 1 when the text-view constructor
   * ran; getRoot switches on it.
   */
  public final int variant;

  public final ConstraintLayout buttonLayout;

  /**
   * Typed View because the two constructors supply different types: a ConstraintLayout in variant
   * 0 and a MyCustomTextView in variant 1.
   */
  public final View installingLayout;

  public final LayoutDownloadingProgressBinding downloadingBinding;

  public final MyCustomTextView messageText;
  public final MyCustomTextView noteText;
  public final MyCustomTextView remindLaterText;
  public final MyCustomTextView updateNowText;
  /**
   * Holds a RelativeLayout in variant 0 and a MyCustomTextView in variant 1. getRoot returns it
   * only for variant 0.
   */
  public final View rootView;
  /**
   * Variant 1. Every argument except buttonLayout and downloadingBinding is a text view, and getRoot returns buttonLayout
   * rather than rootView.
   */
  public UpdateAppDialogBinding(ConstraintLayout buttonLayout, MyCustomTextView messageText,
                                MyCustomTextView noteText, MyCustomTextView remindLaterText,
                                MyCustomTextView updateNowText,
                                MyCustomTextView rootView, MyCustomTextView installingLayout, LayoutDownloadingProgressBinding downloadingBinding) {
    this.variant = 1;
    this.buttonLayout = buttonLayout;
    this.messageText = messageText;
    this.noteText = noteText;
    this.remindLaterText = remindLaterText;
    this.updateNowText = updateNowText;
    this.rootView = rootView;
    this.installingLayout = installingLayout;
    this.downloadingBinding = downloadingBinding;
  }

  /**
   * This is variant 0, the constructor inflate uses. rootView is the RelativeLayout root, and
   * buttonLayout and installingLayout are ConstraintLayouts.
   */
  public UpdateAppDialogBinding(RelativeLayout rootView,
                                ConstraintLayout buttonLayout,
                                ConstraintLayout installingLayout, LayoutDownloadingProgressBinding downloadingBinding,
                                MyCustomTextView messageText, MyCustomTextView noteText,
                                MyCustomTextView remindLaterText, MyCustomTextView updateNowText) {
    this.variant = 0;
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.installingLayout = installingLayout;
    this.downloadingBinding = downloadingBinding;
    this.messageText = messageText;
    this.noteText = noteText;
    this.remindLaterText = remindLaterText;
    this.updateNowText = updateNowText;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters are not resolved against a
   * container.
   */
  public static UpdateAppDialogBinding inflate(LayoutInflater inflater)
  {
    // The layout root must be a RelativeLayout, since it is cast when the binding is constructed.
    View rootView = inflater.inflate(Layouts.dialog_update_app, null, false);
    // id tracks the last ID looked up directly under rootView, and id_ below tracks lookups inside
    // the downloading-progress layout. Each error can then resolve its name from the ID that
    // actually failed.
    int id;
    // Leaving this block means a view of the root layout is missing; id holds its ID.
    missingId: {
      // Each lookup runs only if all earlier ones succeeded, so this order is the order in which
      // absent views are reported.
      id = ViewIds.imgLogo;
      // This view must exist even though the binding does not keep it; the same holds for
      // layContentMessage, mLayoutBottom, mProgressInstalling, myCustomConstraintLayout,
      // progressBar and txtInstalling.
      ShapeableImageView imgLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo != null) {
        id = ViewIds.layButton;
        ConstraintLayout layButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layButton != null) {
          id = ViewIds.layContentMessage;
          NestedScrollView layContentMessage = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
          if (layContentMessage != null) {
            id = ViewIds.layInstallingProgress;
            ConstraintLayout layInstallingProgress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layInstallingProgress != null) {
              id = ViewIds.lyDownloadingProgress;
              // This view is found as a plain View and cast to ConstraintLayout when its binding
              // is built, so the included layout's root must be a ConstraintLayout.
              View lyDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
              if (lyDownloadingProgress != null) {
                ConstraintLayout ConstraintLayout = (ConstraintLayout) lyDownloadingProgress;
                // The lookups switch to id_ and search inside lyDownloadingProgress instead of
                // rootView.
                int id_ = ViewIds.lblDownloading;
                MyCustomTextView lblDownloading = (MyCustomTextView) ViewBindings.findChildViewById(lyDownloadingProgress, id_);
                if (lblDownloading != null) {
                  id_ = ViewIds.mProgressBar;
                  ProgressBar mProgressBar = (ProgressBar) ViewBindings.findChildViewById(lyDownloadingProgress, id_);
                  if (mProgressBar != null) {
                    id_ = ViewIds.txtPer;
                    MyCustomTextView txtPer = (MyCustomTextView) ViewBindings.findChildViewById(lyDownloadingProgress, id_);
                    if (txtPer != null) {
                      id_ = ViewIds.txtPerOutOf;
                      MyCustomTextView txtPerOutOf = (MyCustomTextView) ViewBindings.findChildViewById(lyDownloadingProgress, id_);
                      if (txtPerOutOf != null) {
                        // The downloading binding is built before the remaining root views are
                        // checked. If one of those is absent, inflate still throws and this
                        // binding is discarded.
                        LayoutDownloadingProgressBinding lyDownloadingProgressBinding = new LayoutDownloadingProgressBinding(
                          (ConstraintLayout) lyDownloadingProgress, lblDownloading, mProgressBar, txtPer, txtPerOutOf);
                        // The lookups return to id and rootView for the rest of the views.
                        id = ViewIds.mLayoutBottom;
                        ConstraintLayout mLayoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (mLayoutBottom != null) {
                          id = ViewIds.mProgressInstalling;
                          ProgressBar mProgressInstalling = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                          if (mProgressInstalling != null) {
                            id = ViewIds.myCustomConstraintLayout;
                            MyCustomConstraintLayout myCustomConstraintLayout = (MyCustomConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (myCustomConstraintLayout != null) {
                              id = ViewIds.progress_bar;
                              LottieAnimationView progressBar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                              if (progressBar != null) {
                                id = ViewIds.txtInstalling;
                                TextView txtInstalling = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtInstalling != null) {
                                  id = ViewIds.txtMessage;
                                  MyCustomTextView txtMessage = (MyCustomTextView) ViewBindings.findChildViewById(rootView, id);
                                  if (txtMessage != null) {
                                    id = ViewIds.txtNote;
                                    MyCustomTextView txtNote = (MyCustomTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txtNote != null) {
                                      id = ViewIds.txtRemindMeLater;
                                      MyCustomTextView txtRemindMeLater = (MyCustomTextView) ViewBindings.findChildViewById(rootView, id);
                                      if (txtRemindMeLater != null) {
                                        id = ViewIds.txtUpdateNow;
                                        MyCustomTextView txtUpdateNow = (MyCustomTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txtUpdateNow != null) {
                                          // The arguments follow the variant-0 constructor: the
                                          // root, layButton as buttonLayout, layInstallingProgress
                                          // as installingLayout, the downloading binding, then the
                                          // four text views.
                                          return new UpdateAppDialogBinding((RelativeLayout) rootView,
                                            layButton, layInstallingProgress, lyDownloadingProgressBinding, txtMessage,
                                            txtNote, txtRemindMeLater,
                                            txtUpdateNow);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                        // Reached when any root lookup from mLayoutBottom onward fails. The break
                        // skips the inner-layout error below, so the message uses id, which then
                        // holds the failed ID.
                        break missingId;
                      }
                    }
                  }
                }
                // A view inside the downloading progress layout is missing.
                String resourceName = lyDownloadingProgress.getResources().getResourceName(id_);
                // The resource name here comes from id_, the ID that failed inside the downloading
                // layout, not from id.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
              }
            }
          }
        }
      }
    }
    // Reached by falling out of the block when one of the first five root lookups fails, or by the
    // break above.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    // Variant 0 is rooted at the RelativeLayout, variant 1 at the ConstraintLayout.
    switch(variant){
      // Any variant other than 0, which in practice means the text-view constructor, gets
      // buttonLayout as its root.
      default:
        return buttonLayout;
      case 0:
        // The cast is valid because the variant-0 constructor only accepts a RelativeLayout.
        return (RelativeLayout) rootView;
    }
  }
}

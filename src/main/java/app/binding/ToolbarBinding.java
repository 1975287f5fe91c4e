/*
 * Wraps a toolbar include, requiring its toolbar and title and picking up the wallet views when
 * the include has them. The screen bindings call bind on the include's root view. It throws only
 * for the two required views; the three wallet lookups store null when a view is absent. The
 * wallet fields, and the alias of one of them, may therefore be null and need a check before use.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the toolbar include (layout_toolbar; layout_toolbar2 and layout_toolbar3 add the wallet balance).
 */
public final class ToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;
  public final MyCustomTextView txtTitle;
  /**
   * Null when the include has no wallet, since bind looks it up without a check.
   */
  @androidx.annotation.Nullable
  public final ConstraintLayout layWallet;
  @androidx.annotation.Nullable
  public final ShapeableImageView imgWallet;
  @androidx.annotation.Nullable
  public final MyCustomTextView txtTotalBalance;
  /**
   * Same object as layWallet, so it is null whenever layWallet is, even though it carries no
   * Nullable annotation.
   */
  public final ConstraintLayout balanceLayout;

  public ToolbarBinding(ConstraintLayout rootView, Toolbar toolbar, MyCustomTextView txtTitle, ConstraintLayout layWallet, ShapeableImageView imgWallet, MyCustomTextView txtTotalBalance) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.layWallet = layWallet;
    this.imgWallet = imgWallet;
    this.txtTotalBalance = txtTotalBalance;
    this.balanceLayout = layWallet;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order is toolbar, then title. If both are missing, the error names ViewIds.toolbar.
   */
  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = ViewIds.txtTitle;
      MyCustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) break missingId;
      // The optional views are looked up without setting id or breaking out, so their absence
      // never triggers the error below.
      ConstraintLayout layWallet = ViewBindings.findChildViewById(rootView, ViewIds.layWallet);
      ShapeableImageView imgWallet = ViewBindings.findChildViewById(rootView, ViewIds.imgWallet);
      MyCustomTextView txtTotalBalance = ViewBindings.findChildViewById(rootView, ViewIds.txtTotalBalance);
      // The cast assumes the include's root is a ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, toolbar, txtTitle, layWallet, imgWallet, txtTotalBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

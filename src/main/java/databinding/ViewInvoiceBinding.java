/*
 * Typed references to the children of activity_view_invoice. inflate hands the root to bind, which
 * wraps the toolbar and progress includes in their own bindings and looks up four more views by
 * id, throwing NullPointerException at the first missing one. The constructor stores each of those
 * four views under two names, so llError, txtError, rvAllTransactions and webView are the same
 * objects as lyNoInternet, txtMsg, mDataView and mPDFViewer, and a change made through either name
 * is a change to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Layouts;
import app.lifecycle.ViewIds;
import com.bridadex.bridadex.views.MyCustomTextView;

/**
 * Binds layout/activity_view_invoice.
 */
public final class ViewInvoiceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final app.binding.ToolbarBinding include;
  /**
   * Bound from the view with id lyProgress, not from an id named progress.
   */
  public final app.binding.LayoutProgressBinding progress;
  public final RelativeLayout lyNoInternet;
  public final MyCustomTextView txtMsg;
  public final ConstraintLayout mDataView;
  public final WebView mPDFViewer;
  public final RelativeLayout llError;
  public final MyCustomTextView txtError;
  public final ConstraintLayout rvAllTransactions;
  public final WebView webView;

  /**
   * Seven arguments fill eleven fields: the last four fields are copies of references already
   * passed, not further lookups.
   */
  public ViewInvoiceBinding(ConstraintLayout rootView, app.binding.ToolbarBinding include, app.binding.LayoutProgressBinding progress, RelativeLayout lyNoInternet, MyCustomTextView txtMsg, ConstraintLayout mDataView, WebView mPDFViewer) {
    this.rootView = rootView;
    this.include = include;
    this.progress = progress;
    this.lyNoInternet = lyNoInternet;
    this.txtMsg = txtMsg;
    this.mDataView = mDataView;
    this.mPDFViewer = mPDFViewer;
    // E.g. hiding llError hides lyNoInternet, since both fields hold one RelativeLayout.
    this.llError = lyNoInternet;
    this.txtError = txtMsg;
    this.rvAllTransactions = mDataView;
    this.webView = mPDFViewer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewInvoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.activity_view_invoice, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflation above never attaches; this addView does.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that has these ids under a ConstraintLayout top, however it was inflated.
   */
  public static ViewInvoiceBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      app.binding.ToolbarBinding include = app.binding.ToolbarBinding.bind(includeView);
      id = ViewIds.lyProgress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) break missingId;
      app.binding.LayoutProgressBinding progress = app.binding.LayoutProgressBinding.bind(progressView);
      id = ViewIds.lyNoInternet;
      RelativeLayout lyNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (lyNoInternet == null) break missingId;
      id = ViewIds.txtMsg;
      MyCustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) break missingId;
      id = ViewIds.mDataView;
      ConstraintLayout mDataView = ViewBindings.findChildViewById(rootView, id);
      if (mDataView == null) break missingId;
      id = ViewIds.mPDFViewer;
      WebView mPDFViewer = ViewBindings.findChildViewById(rootView, id);
      if (mPDFViewer == null) break missingId;
      // Only the seven looked-up references are passed; the alias fields are filled in by the
      // constructor.
      return new ViewInvoiceBinding((ConstraintLayout) rootView, include, progress, lyNoInternet, txtMsg, mDataView, mPDFViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

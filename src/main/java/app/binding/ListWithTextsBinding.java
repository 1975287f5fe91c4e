/*
 * Holds a ConstraintLayout root, a RecyclerView and two text views passed in by the caller, plus
 * one text view fetched from the root by ID each time it is requested.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.lifecycle.ViewIds;

import com.bridadex.bridadex.views.MyCustomTextView;

public final class ListWithTextsBinding
  implements ViewBinding
{
  public final RecyclerView itemList;
  public final ConstraintLayout root;
  public final MyCustomTextView titleText;
  public final MyCustomTextView subtitleText;
  public ListWithTextsBinding(ConstraintLayout root, RecyclerView itemList,
                             MyCustomTextView titleText, MyCustomTextView subtitleText){
    this.root = root;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** The banner marquee text of the bound screen (app.flow.ResponseCollector kind 9). */
  public MyCustomTextView getTxtBannerMarqueeText() {
    // The search runs on every call and is not cached. It returns null when the root has no view
    // with that ID, and a view of another type fails with ClassCastException at the call site.
    return root.findViewById(ViewIds.txtBannerMarqueeText);
  }
}

/*
 * Holds the row's root ConstraintLayout and seven text views for a contest transaction.
 * TransactionCardViewHolder takes this binding and sets its click listener on the root.
 */
package app.adapters2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView

/** Binding of item_contest_transaction. */
class ItemContestTransactionBinding(
    private val rootView: ConstraintLayout,
    val txtAmount: MyCustomTextView,
    val txtContest: MyCustomTextView,
    val txtContestId: MyCustomTextView,
    val txtDateTime: MyCustomTextView,
    val txtMatch: MyCustomTextView,
    val txtTitle: MyCustomTextView,
    val txtTransactionId: MyCustomTextView
) : ViewBinding {
    /**
     * Returns the root given to the constructor, which the holder passes to
     * RecyclerView.ViewHolder as its item view.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

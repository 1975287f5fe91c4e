/*
 * Holds the deposit row's root and five text views. TransactionRowViewHolder takes this binding
 * and hands the root to RecyclerView as the row's view.
 */
package app.adapters2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.bridadex.bridadex.views.MyCustomTextView

/** Binding of item_deposit_transaction. */
class ItemDepositTransactionBinding(
    private val rootView: ConstraintLayout,
    val txtAmount: MyCustomTextView,
    val txtDateTime: MyCustomTextView,
    val txtStatus: MyCustomTextView,
    val txtTitle: MyCustomTextView,
    val txtTransactionId: MyCustomTextView
) : ViewBinding {
    /**
     * The constructor's root is returned as is; no view is inflated here.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

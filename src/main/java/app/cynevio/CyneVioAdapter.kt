/*
 * Shows a list of prize rows, each with the rank plus an English ordinal suffix and the localized
 * prize word, the formatted amount, and a header that only the first row displays.
 * onCreateViewHolder inflates the row layout, checks that every required child view exists and
 * wraps them in an ItemCyneVioBinding inside a PrizeViewHolder. onBindViewHolder then fills that
 * binding from the backing list. The list is held by reference and read at each bind, so changes
 * to it appear once the adapter is notified.
 */
package app.cynevio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.format.FormatUtils.Companion.formatAmount
import app.layout.ItemCyneVioBinding
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.CyneVioResponseModel
import com.bridadex.bridadex.views.MyCustomTextView
import java.util.ArrayList

class CyneVioAdapter(
    private val mContext: Context,
    private val mArrayList: ArrayList<CyneVioResponseModel.CyneVioModel>,
    private val callback: CyneVioListener,
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    // The rows and listener as the prize row's click reads them.
    val items get() = mArrayList
    val listener: CyneVioListener? get() = callback

    /**
     * The count is read from the list on every call, so it follows any later clear or addAll
     * without a new adapter.
     */
    override fun getItemCount(): Int = mArrayList.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns nothing but PrizeViewHolder, so this check only ever passes.
        if (holder is PrizeViewHolder) {
            val bean = mArrayList[position]
            // A null entry sets nothing, so a recycled row keeps whatever text it showed before.
            bean?.let {
                val binding = holder.binding
                (binding.txtPrize as MyCustomTextView).text = it.position.toString() + when (it.position?.toInt()?.rem(100)) {
                    in 11..13 -> "th"
                    else -> {
                        // Ranks ending in 11 to 13 are caught above, so 112 has remainder 12 and
                        // becomes "112th". Any other rank takes its suffix from the last digit: 22
                        // gives 22 % 100 = 22, then 22 % 10 = 2, so "22nd".
                        when (it.position?.toInt()?.rem(10)) {
                            1 -> "st"
                            2 -> "nd"
                            3 -> "rd"
                            else -> "th"
                        }
                    }
                } + " ${mContext.getString(StringIds.prize)}"
                (binding.txtPrizeAmount as MyCustomTextView).text =
                    formatAmount(mContext, it.amount.toString(), false)
                (binding.layHeader as ConstraintLayout).visibility = if (holder.bindingAdapterPosition == 0) {
                    // GONE has to be set explicitly in the other branch, because holders are
                    // recycled and one first bound at position 0 would otherwise keep its header.
                    View.VISIBLE
                } else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(Layouts.item_winning_prize, parent, false)
        // each required child view is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.layHeader
        val layHeader = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (layHeader != null) {
            id = ViewIds.lblRanking
            // These two labels are only checked for presence, and the binding built below does not
            // keep them.
            if (ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? != null) {
                id = ViewIds.lblWonAmount
                if (ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? != null) {
                    id = ViewIds.txtPrize
                    val txtPrize = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                    if (txtPrize != null) {
                        id = ViewIds.txtPrizeAmount
                        val txtPrizeAmount = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                        if (txtPrizeAmount != null) {
                            // The binding keeps the root, the header and the two text views that
                            // onBindViewHolder writes to.
                            val binding = ItemCyneVioBinding(
                                view as ConstraintLayout,
                                layHeader,
                                txtPrize,
                                txtPrizeAmount,
                                19
                            )
                            return PrizeViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. id still holds the last id tried, which is
        // the missing view, and its resource name is put in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


}

/*
 * Shows one reward history record per row from a list the screen owns; the adapter only reads that
 * list. Each bind either clears or fills all four text views, so a recycled row never keeps
 * another record's text.
 */
package app.rewards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.RewardHistoryResponseModel

/** Reward history rows (item_reward_history); a null entry is the loading row of the pager. */
class RewardHistoryAdapter(
    private val context: Context,
    private val list: ArrayList<Any?>,
    private val callback: RewardCallback
) : RecyclerView.Adapter<RewardHistoryAdapter.HistoryViewHolder>() {

    /**
     * Looks up the four text views once per inflated row, so each bind sets text without searching
     * the view tree.
     */
    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtTitle: TextView = view.findViewById(ViewIds.txtTitle)
        val txtDescription: TextView = view.findViewById(ViewIds.txtDescription)
        val txtValidity: TextView = view.findViewById(ViewIds.txtValidity)
        val txtStatus: TextView = view.findViewById(ViewIds.txtStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_reward_history, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Any entry that is not a record, including the null loading entry, blanks all four texts
        // and returns here.
        val record = list[position] as? RewardHistoryResponseModel.RecordHistoryModel ?: run {
            listOf(holder.txtTitle, holder.txtDescription, holder.txtValidity, holder.txtStatus).forEach { it.text = "" }
            return
        }
        holder.txtTitle.text = record.reasonName.takeIf { !it.isNullOrEmpty() } ?: "-"
        // With a null or empty coupon description, the row shows the record's amount formatted by
        // FormatUtils instead.
        holder.txtDescription.text = record.couponDescription.takeIf { !it.isNullOrEmpty() }
            ?: FormatUtils.formatAmount(context, record.amount, false)
        // A null or empty entry date shows "-"; any other date is rewritten as day, short month
        // name, year and 12-hour time with an AM/PM marker.
        holder.txtValidity.text = record.entryDate.takeIf { !it.isNullOrEmpty() }
            ?.let { FormatUtils.reformatDate(it, "dd MMM yyyy, hh:mm aa") } ?: "-"
        holder.txtStatus.text = record.status.takeIf { !it.isNullOrEmpty() } ?: "-"
    }
}

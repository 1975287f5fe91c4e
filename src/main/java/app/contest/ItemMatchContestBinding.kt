package app.contest

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.lifecycle.ViewIds

/** Binding of item_match_contest (one contest of a match). */
class ItemMatchContestBinding(
    private val rootView: View,
    val txtContest: TextView,
    val txtWinningAmount: TextView,
    val txtEntryPrice: TextView,
    val txtNoOfPlayers: TextView,
    val txtViewMore: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ItemMatchContestBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ItemMatchContestBinding(
                view,
                find(ViewIds.txtContest),
                find(ViewIds.txtWinningAmount),
                find(ViewIds.txtEntryPrice),
                find(ViewIds.txtNoOfPlayers),
                find(ViewIds.txtViewMore)
            )
        }
    }
}

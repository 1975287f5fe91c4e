/*
 * The outer leaderboard adapter. Each item is one user's data, shown as a row that holds a nested
 * RecyclerView. onCreateViewHolder inflates item_leaderboard, requires the child list view, and
 * wraps the binding in a FlowCollectorLambda holder. onBindViewHolder gives that user's players to
 * the holder's adapter and later scrolls the child list back to its first player.
 */
package leaderboard.adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.coroutines.result.LeaderboardItemBinding
import com.bridadex.bridadex.models.LeaderboardModel
import java.util.ArrayList

class LeaderboardTeamAdapter(
    val context: Context,
    val status: String?,
    val isCurrentUser: Boolean,
    val items: ArrayList<LeaderboardModel.UserData?>,
    callback: LeaderboardView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type and out-of-range positions are ignored. A null entry leaves
        // the holder showing its previous players.
        if (holder is FlowCollectorLambda && position >= 0 && position < items.size) {
            val data: LeaderboardModel.UserData? = items[position]
            if (data != null) {
                // ListAdapter ignores a list instance it already holds, so submitting a new
                // ArrayList copy makes a diff run against the earlier list.
                holder.adapter.submitList(ArrayList<Any>(data.playerData))
                data.playerData
                // The scroll is posted 500 ms later because submitList diffs in the background.
                // Without the delay, the reset to the first player could run before the new items
                // are in place.
                holder.binding.mRecyclerViewChild.postDelayed({ holder.binding.mRecyclerViewChild.scrollToPosition(0) }, 500)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(Layouts.item_leaderboard, parent, false)
        val viewId = ViewIds.mRecyclerViewChild
        // findChildViewById returns null when the id is absent. The else branch turns that into a
        // NullPointerException that names the missing resource.
        val vh = ViewBindings.findChildViewById<View>(root, viewId) as RecyclerView?
        if (vh != null) {
            val rv = LeaderboardItemBinding(
                root as ConstraintLayout, vh, false
            )
            return FlowCollectorLambda(this, rv)
        } else {
            val missingId = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}

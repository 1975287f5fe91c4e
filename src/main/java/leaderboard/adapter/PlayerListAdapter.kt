/*
 * Lists the players of one user, diffing updates through PlayerDiffCallback. The isCurrentUser
 * flag, fixed at construction, chooses the layout and holder class for every row. Current-user
 * rows use item_child_leaderboard_current_user with CurrentUserViewHolder; all other rows use
 * item_child_leaderboard_opponents_user with OpponentViewHolder. Both branches require four child
 * views: image, points, name and role. They build a RewardHeaderBinding from them and pass the
 * status to the holder. Binding then hands each non-null item to the holder's bind method, which
 * fills the row.
 */
package leaderboard.adapter

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RewardHeaderBinding
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.views.MyCustomTextView
import androidx.recyclerview.widget.ListAdapter

class PlayerListAdapter(
    val context: Context,
    val status: String?,
    val isCurrentUser: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(PlayerDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for holders made by this adapter, since both holder classes used below
        // extend PhotoFetchTask.
        val viewHolder = holder as PhotoFetchTask
        // The cast is to a nullable type, so a null entry passes through and the row is left
        // unbound.
        val data = getItem(position) as LeaderboardModel.UserData.PlayerData?
        if (data != null) {
            viewHolder.bind(data)
        }
    }

    /**
     * viewType is not consulted. Every row of one adapter gets the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val isCurrentUser = this.isCurrentUser
        val status = this.status
        val context = this.context
        // A true flag builds current-user rows. For example, an adapter constructed with
        // isCurrentUser false inflates only opponent rows.
        return if (isCurrentUser) {
            val view = LayoutInflater.from(parent.context)
                .inflate(Layouts.item_child_leaderboard_current_user, parent, false)
            // The required children are looked up in turn: image, points, name, role. The first
            // one missing throws a NullPointerException naming its resource, and the later lookups
            // never run.
            val imgPlayer = ViewIds.imgPlayer
            val viewHolder = ViewBindings.findChildViewById<View>(view, imgPlayer) as ShapeableImageView?
            if (viewHolder != null) {
                val txtPTS = ViewIds.txtPTS
                val myCustomTextView =
                    ViewBindings.findChildViewById<View>(view, txtPTS) as MyCustomTextView?
                if (myCustomTextView != null) {
                    val txtPlayerName = ViewIds.txtPlayerName
                    val myCustomTextView1 =
                        ViewBindings.findChildViewById<View>(view, txtPlayerName) as MyCustomTextView?
                    if (myCustomTextView1 != null) {
                        val txtRole = ViewIds.txtRole
                        val myCustomTextView2 =
                            ViewBindings.findChildViewById<View>(view, txtRole) as MyCustomTextView?
                        if (myCustomTextView2 != null) {
                            // The views are passed in the order root, image, points, name, role.
                            // This branch differs from the opponent branch only in layout, holder
                            // class and the final argument, 0 here and 1 there.
                            CurrentUserViewHolder(
                                RewardHeaderBinding(
                                    view as ConstraintLayout, viewHolder, myCustomTextView,
                                    myCustomTextView1, myCustomTextView2, 0
                                ), context, status
                            )
                        } else {
                            // Thrown when the role view is missing, after the image, points and
                            // name views were found.
                            val missingId = view.resources.getResourceName(txtRole)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                    } else {
                        val missingId = view.resources.getResourceName(txtPlayerName)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = view.resources.getResourceName(txtPTS)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                // Thrown when the image view is missing. Because it is checked first, no other
                // child is looked up.
                val missingId = view.resources.getResourceName(imgPlayer)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            // The opponent branch makes the same four lookups in the same order against the
            // opponents layout.
            val view = LayoutInflater.from(parent.context)
                .inflate(Layouts.item_child_leaderboard_opponents_user, parent, false)
            val viewId = ViewIds.imgPlayer
            val viewHolder = ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView?
            if (viewHolder != null) {
                val viewId2 = ViewIds.txtPTS
                val myCustomTextView =
                    ViewBindings.findChildViewById<View>(view, viewId2) as MyCustomTextView?
                if (myCustomTextView != null) {
                    val viewId3 = ViewIds.txtPlayerName
                    val myCustomTextView1 = ViewBindings.findChildViewById<View>(view, viewId3) as MyCustomTextView?
                    if (myCustomTextView1 != null) {
                        val viewId4 = ViewIds.txtRole
                        val myCustomTextView2 = ViewBindings.findChildViewById<View>(view, viewId4) as MyCustomTextView?
                        if (myCustomTextView2 != null) {
                            // Same view order as the current-user branch, with final argument 1
                            // and an OpponentViewHolder.
                            OpponentViewHolder(
                                RewardHeaderBinding(
                                    view as ConstraintLayout, viewHolder, myCustomTextView,
                                    myCustomTextView1, myCustomTextView2, 1
                                ), context, status
                            )
                        } else {
                            val missingId2 = view.resources.getResourceName(viewId4)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId2))
                        }
                    } else {
                        val missingId2 = view.resources.getResourceName(viewId3)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId2))
                    }
                } else {
                    val missingId2 = view.resources.getResourceName(viewId2)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId2))
                }
            } else {
                val missingId2 = view.resources.getResourceName(viewId)
                // Thrown when the image view is missing from the opponents layout.
                throw NullPointerException("Missing required view with ID: ".plus(missingId2))
            }
        }
    }
}

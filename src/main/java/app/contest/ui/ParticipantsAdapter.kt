/*
 * Shows contest participants as a grid of cells. onCreateViewHolder inflates the item layout,
 * resolves its three child views into a binding and wraps it in a ParticipantViewHolder, which
 * sizes itself from displayMetrics and columnCount. onBindViewHolder then fills the name, picture
 * and not-playing badge from the PlayerModel at the same index. Because the participants list is
 * read by index, it must not change unless the adapter is notified.
 */
package app.contest.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.utils.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.views.MyCustomTextView

class ParticipantsAdapter(val context: Context, val participants: ArrayList<PlayerModel>,val displayMetrics : DisplayMetrics?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of grid columns; ParticipantViewHolder divides the usable screen width by it.
     */
    val columnCount = 4
    /**
     * When it is "Yes" in any letter case, rows for players whose isPlaying is "No" show the
     * not-playing badge; null or any other value leaves the badge as hideView set it.
     */
    var highlightNotPlaying : String?=null
    override fun getItemCount(): Int {
        return participants.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if(holder is ParticipantViewHolder) {
            val player = participants[position]
            holder.adapter.run {
                holder.binding.apply {
                    try {
                        // Reset on every bind because holders are recycled and may have drawn
                        // another player before.
                        imgProfile.alpha = 1.0f
                        FormatUtils.hideView(txtIsNotPlaying)
                        if(highlightNotPlaying.equals("Yes", true)) {
                            if(player.isPlaying.equals("No", true)) {
                                txtIsNotPlaying.visibility = View.VISIBLE
                            } else {
                                txtIsNotPlaying.visibility = View.GONE
                            }
                        }
                        txtPlayerName.text = FormatUtils.abbreviateName(player.playerName)
                        AppUtils.loadImage(context, player.playerPic, Drawables.ic_place_team, imgProfile)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so that layout params are generated.
        val view = LayoutInflater.from(parent.context).inflate(Layouts.item_contest_participants, parent, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = ViewIds.imgProfile
        val imgProfile = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
        if (imgProfile != null) {
            missingId = ViewIds.txtIsNotPlaying
            val txtIsNotPlaying = ViewBindings.findChildViewById<MyCustomTextView>(view, missingId)
            if (txtIsNotPlaying != null) {
                missingId = ViewIds.txtPlayerName
                val txtPlayerName = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (txtPlayerName != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // throws ClassCastException here.
                    return ParticipantViewHolder(
                            this,
                            ItemContestParticipantsBinding(view as ConstraintLayout, imgProfile, txtIsNotPlaying, txtPlayerName)
                    )
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}

/*
 * Lists the players of one team in a RecyclerView. `isTeamA` picks the team A or team B row layout
 * and the row variant, 0 or 1. That variant goes both into the binding and into the
 * `PlayerViewHolder`, which uses it to choose its click handler code. Both branches of
 * `onCreateViewHolder` check the same eight child views in the same order and throw naming the
 * first one missing. `getItem` is made public so position-based clicks can read a row.
 */
package app.braretor

import android.content.Context
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.adapters.ModelDiffCallback
import app.binding.RewardDetailBinding
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomTextView

/**
 * Diffing uses a `ModelDiffCallback` built with 3 and cast to a `PlayerModel` callback. Because of
 * type erasure, the cast is not checked when the adapter is built.
 */
class PlayerAdapter(
    private val context: Context,
    private val isTeamA: Boolean,
    private val callback: PlayerCallback
) : ListAdapter<PlayerModel, PlayerViewHolder>(
    @Suppress("UNCHECKED_CAST") (ModelDiffCallback(3) as DiffUtil.ItemCallback<PlayerModel>)
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlayerViewHolder {
        // The two branches differ only in the layout inflated and the variant value passed on;
        // `isTeamA` is fixed for the adapter's lifetime, so all rows share one layout.
        if (isTeamA) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(Layouts.item_team_a_player, parent, false)
            // `missingId` tracks the id checked last, so a failed lookup reports exactly that
            // view's resource name.
            var missingId = ViewIds.dividerBottom
            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                missingId = ViewIds.dividerEnd
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = ViewIds.dividerTop
                    if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                        missingId = ViewIds.imgPlayer
                        val imgPlayer = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
                        if (imgPlayer != null) {
                            missingId = ViewIds.imgStatus
                            val imgStatus = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
                            if (imgStatus != null) {
                                missingId = ViewIds.txtPlayerName
                                val txtPlayerName = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                                if (txtPlayerName != null) {
                                    missingId = ViewIds.txtRole
                                    val txtRole = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                                    if (txtRole != null) {
                                        missingId = ViewIds.txtShortName
                                        val txtShortName = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                                        if (txtShortName != null) {
                                            // The three dividers are only checked for presence and
                                            // are not stored. The root is cast to
                                            // `MyCustomConstraintLayout`, and the final 0 marks a
                                            // team A row.
                                            val binding = RewardDetailBinding(
                                                view as MyCustomConstraintLayout,
                                                imgPlayer,
                                                imgStatus,
                                                txtPlayerName,
                                                txtRole,
                                                txtShortName,
                                                0
                                            )
                                            // Variant 0 makes the holder register its row click
                                            // with handler code 16.
                                            return PlayerViewHolder(
                                                binding = binding,
                                                context = context,
                                                callback = callback,
                                                variant = 0 // Store row type
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a team A lookup returned null; the team A branch otherwise
            // always returns above.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // The team B path is reached only when `isTeamA` is false.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(Layouts.item_team_b_player, parent, false)
        var missingId = ViewIds.dividerBottom
        if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
            missingId = ViewIds.dividerEnd
            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                missingId = ViewIds.dividerTop
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = ViewIds.imgPlayer
                    val imgPlayer = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
                    if (imgPlayer != null) {
                        missingId = ViewIds.imgStatus
                        val imgStatus = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
                        if (imgStatus != null) {
                            missingId = ViewIds.txtPlayerName
                            val txtPlayerName = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                            if (txtPlayerName != null) {
                                missingId = ViewIds.txtRole
                                val txtRole = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                                if (txtRole != null) {
                                    missingId = ViewIds.txtShortName
                                    val txtShortName = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                                    if (txtShortName != null) {
                                        // The final 1 marks a team B row in the binding.
                                        val binding = RewardDetailBinding(
                                            view as MyCustomConstraintLayout,
                                            imgPlayer,
                                            imgStatus,
                                            txtPlayerName,
                                            txtRole,
                                            txtShortName,
                                            1
                                        )
                                        // Variant 1 makes the holder register its row click with
                                        // handler code 17.
                                        return PlayerViewHolder(
                                            binding = binding,
                                            context = context,
                                            callback = callback,
                                            variant = 1 // Store row type
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Filling the row is delegated entirely to `PlayerViewHolder.bind`.
     */
    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    // The save and swap clicks read a row by position.
    public override fun getItem(position: Int): PlayerModel = super.getItem(position)
}

/*
 * Shows contest participants in a RecyclerView list, diffed by `UserDataDiffCallback`.
 * `onCreateViewHolder` inflates the row and checks its required child views one at a time,
 * throwing if any is absent, then wraps them in a binding. `onBindViewHolder` routes each item
 * back through the holder to `bind`. `bind` draws an initials avatar handed over with the profile
 * picture, a ring split into one portion per player with selected ones in full colour, and a turn
 * timer.
 */
package app.braretor

import com.bridadex.bridadex.R

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ListAdapter
import app.format.FormatUtils
import app.lifecycle.Fonts
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.ui.dimens.SdpDimens
import app.utils.AppUtils
import com.devlomi.circularstatusview.CircularStatusView
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.views.MyCustomTextView
import java.lang.ref.WeakReference

class ParticipantAdapter(
    private val context: Context,
    private val hideTimer: Boolean,
    callback: ParticipantCallback
) : ListAdapter<ContestModel.UserDataModel, ContestViewHolder>(UserDataDiffCallback()) {
    /**
     * `bind` reads its context from this reference and returns without drawing anything once it
     * has been cleared.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layouts.item_selected_player_participants, parent, false)
        // `missingId` always holds the id checked last. Each nested step advances it before the
        // lookup, so when a lookup fails the thrown message names exactly that view.
        var missingId = ViewIds.circular_status_view
        val circularStatusView = ViewBindings.findChildViewById<View>(view, missingId) as CircularStatusView?
        if (circularStatusView != null) {
            missingId = ViewIds.imgPlayer
            val imgPlayer = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
            if (imgPlayer != null) {
                missingId = ViewIds.layImage
                if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                    missingId = ViewIds.txtImgPlaceholder
                    if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                        missingId = ViewIds.txtName
                        val txtName = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                        if (txtName != null) {
                            missingId = ViewIds.txtTimer
                            val txtTimer = ViewBindings.findChildViewById<View>(view, missingId) as MyCustomTextView?
                            if (txtTimer != null) {
                                // `layImage` and `txtImgPlaceholder` are only checked for presence
                                // and are not kept in the binding. The root view itself is cast to
                                // `ConstraintLayout`.
                                val layout = view as ConstraintLayout
                                val viewWrapper = ItemSelectedPlayerParticipantsBinding(layout, circularStatusView, imgPlayer, txtName, txtTimer)
                                return ContestViewHolder(this, viewWrapper)
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
        getItem(position)?.let { participant ->
            holder.adapter.bind(holder.viewWrapper, participant)
        }
    }

    private fun bind(binding: ItemSelectedPlayerParticipantsBinding, participantModel: ContestModel.UserDataModel) {
        // Any exception thrown while binding is caught and dropped, so a row can be left filled
        // only up to the failing step.
        try {
            val context = contextRef.get() ?: return
            // The name is `fullName` when it is non-empty, otherwise `username`. If both are null,
            // the `?.let` yields null and `toString()` sets the text "null".
            binding.txtName.text =
                (participantModel.fullName?.takeIf { it.isNotEmpty() } ?: participantModel.username)
                    ?.let { FormatUtils.abbreviateName(it) }.toString()
            // The same name choice feeds the initials, with the same "null" result when both names
            // are null.
            val avatarInitials: String = (participantModel.fullName?.takeIf { it.isNotEmpty() }
                ?: participantModel.username)?.let { FormatUtils.getInitials(it) }.toString()
            // `participantColor` is a colour resource id. A null value falls back to
            // `colorOrangeDark` as the avatar background.
            val backgroundColor = ContextCompat.getColor(
                this.context,
                participantModel.participantColor ?: R.color.colorOrangeDark
            )
            val textColor = ContextCompat.getColor(context, R.color.textColorBlack)
            val initialsSize = this@ParticipantAdapter.context.resources
                .getDimensionPixelSize(SdpDimens._15sdp).toFloat()
            val typeface = ResourcesCompat.getFont(
                context,
                Fonts.albert_sans_bold
            )
            // The initials bitmap is wrapped as a `BitmapDrawable` and handed to
            // `loadImageWithDrawable` together with `profilePic` for `imgPlayer`.
            val avatarBitmap = FormatUtils.createInitialsAvatar(
                context, avatarInitials, backgroundColor,
                textColor, initialsSize, typeface
            )
            AppUtils.loadImageWithDrawable(
                context, participantModel.profilePic,
                BitmapDrawable(context.resources, avatarBitmap),
                binding.imgPlayer
            )
            // Here a null participantColor falls back to the same orange as the avatar.
            val circularColor =
                participantModel.participantColor ?: R.color.colorOrangeDark
            // An alpha of 70 out of 255 leaves about 27% opacity; this faded colour marks the
            // unselected ring portions.
            val transparentColor = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(
                    this.context,
                    circularColor
                ), 70
            )
            val color = ContextCompat.getColor(this.context, circularColor)
            // The ring gets one portion per player, and zero portions when `noOfPlayers` is null.
            binding.circularStatusView.setPortionsCount(participantModel.noOfPlayers ?: 0)
            val playerCount = participantModel.noOfPlayers ?: 0
            val selectedPlayers = participantModel.noOfSelectedPlayers ?: 0
            // When every player is selected (also 0 of 0), the whole ring is coloured in one call.
            // Otherwise each index is set on its own: with 5 players and 2 selected, indices 0 and
            // 1 are full colour and 2 to 4 are faded.
            if (selectedPlayers == playerCount) {
                binding.circularStatusView.setPortionsColor(color)
            } else {
                var i = 0
                while (i < playerCount) {
                    val portionColor: Int =
                        if (selectedPlayers > 0 && i < selectedPlayers) color else transparentColor
                    binding.circularStatusView.setPortionColorForIndex(i, portionColor)
                    i++
                }
            }
            // The timer shows only on this participant's turn and only when the adapter was not
            // built with `hideTimer`.
            binding.txtTimer.visibility =
                if (participantModel.isTurn == true && !hideTimer) View.VISIBLE else View.GONE
            // `remainingTime` is shown as a plain number, or 0 when it is null.
            binding.txtTimer.text =
                (participantModel.remainingTime ?: 0).toString()
            binding.txtTimer.setTextColor(color)
            // The blur paint is applied through a software layer, where `BlurMaskFilter` takes
            // effect on the timer text.
            val paint = Paint()
            paint.maskFilter =
                BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
            binding.txtTimer.setLayerType(
                View.LAYER_TYPE_SOFTWARE,
                paint
            )
        } catch (ignored: Exception) {

        }
    }
}

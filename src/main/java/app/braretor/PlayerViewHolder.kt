/*
 * Holds one player row and fills it from a `PlayerModel`. On creation the row root gets a
 * `ClickHandler`, coded 16 or 17 by variant, with the holder itself. `bind` sets name, role and
 * picture, then the selection look. A selected player hides the second image and shows an initials
 * badge in the participant colour on a faintly tinted row. Otherwise the second image is shown,
 * the badge hidden and the row background made transparent.
 */
package app.braretor

import com.bridadex.bridadex.R

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.RewardDetailBinding
import app.click.ClickHandler
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.ui.dimens.SdpDimens
import app.utils.AppUtils
import com.bridadex.bridadex.models.PlayerModel

class PlayerViewHolder(
    binding: RewardDetailBinding,
    val context: Context,
    val callback: PlayerCallback,
    val variant: Int
) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * The field is typed as `ViewBinding`, so `bind` casts it once to `RewardDetailBinding`; the
     * smart cast lets the later lines reach its views directly.
     */
    val binding: ViewBinding = binding

    init {
        binding.rootLayout.setOnClickListener(
            ClickHandler(
                this,
                if (variant == 0) 16 else 17
            )
        )
    }

    fun bind(receiver: PlayerModel) {
        // The nested catches mean a failure in the selection block still leaves name, role and
        // picture bound, while any exception is dropped.
        try {
            (binding as RewardDetailBinding).titleText.text =
                FormatUtils.abbreviateName(receiver.playerName)
            binding.descriptionText.text = receiver.playerRole
            AppUtils.loadImage(
                context,
                receiver.playerPic,
                Drawables.ic_place_team,
                binding.firstImage
            )
            ContextCompat.getColor(context, R.color.transparent)
            val radius = context.resources.getDimensionPixelSize(SdpDimens._7sdp).toFloat()
            // Any casing of "Yes" counts as selected; null or any other value takes the unselected
            // branch.
            val isSelected: Boolean = receiver.isSelected.equals("Yes", true)
            try {
                val bgColor: Int
                val secondImage = binding.secondImage
                val codeText = binding.codeText
                if (isSelected) {
                    // `INVISIBLE` hides the second image but keeps its space in the layout.
                    secondImage.visibility = View.INVISIBLE
                    FormatUtils.visible(codeText)
                    // A null `participantName` sets the badge text to null.
                    codeText.text = receiver.participantName?.let { FormatUtils.getInitials(it) }
                    val textColor = receiver.participantColor?.let { ContextCompat.getColor(context, it) }
                        ?: ContextCompat.getColor(context, R.color.transparent)
                    val innerRadius =
                        context.resources.getDimensionPixelSize(SdpDimens._50sdp).toFloat()
                    codeText.setColor(
                        textColor,
                        textColor,
                        innerRadius,
                        innerRadius,
                        innerRadius,
                        innerRadius,
                        0
                    )
                    // An alpha of 30 out of 255 gives about 12% opacity. A null `participantColor`
                    // leaves the row transparent.
                    bgColor = receiver.participantColor?.let {
                        ColorUtils.setAlphaComponent(ContextCompat.getColor(context, it), 30)
                    } ?: ContextCompat.getColor(context, R.color.transparent)
                } else {
                    FormatUtils.visible(secondImage)
                    FormatUtils.hideView(codeText)
                    bgColor = ContextCompat.getColor(context, R.color.transparent)
                }
                // Both colour arguments get the same background and all four radius arguments get
                // 7sdp.
                binding.rootLayout.setColor(
                    bgColor,
                    bgColor,
                    radius,
                    radius,
                    radius,
                    radius,
                    0
                )
            } catch (ignored: Exception) {

            }
        } catch (ignored: Exception) {

        }
    }
}

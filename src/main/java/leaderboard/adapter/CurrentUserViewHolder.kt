/*
 * Fills one current-user player row from a PlayerData. It loads the picture into the image view
 * with the team placeholder, then shows the abbreviated name, the role or "-" when the role is
 * null or empty, and the points. Any exception, including one from null data, is swallowed, so the
 * row keeps what it showed before.
 */
package leaderboard.adapter

import android.content.Context
import app.binding.RewardHeaderBinding
import app.lifecycle.Drawables
import app.utils.AppUtils
import app.format.FormatUtils
import com.bridadex.bridadex.models.LeaderboardModel

class CurrentUserViewHolder(
    val binding: RewardHeaderBinding,
    val context: Context,
    val status: String?
) : PhotoFetchTask(binding.rootLayout) {

    override fun bind(data: LeaderboardModel.UserData.PlayerData?) {
        val rh = this.binding
        try {
            val context = this.context
            val playerPic = data!!.playerPic
            val placeHolderImg: Int? = Drawables.ic_place_team
            val imgPlayer = rh.imageView
            AppUtils.loadImage(context, playerPic, placeHolderImg, imgPlayer)
            rh.secondText.setText(
                FormatUtils.abbreviateName(data.playerName)
            )
            val playerRole = data.playerRole
            rh.thirdText.setText(
                if (playerRole.isNullOrEmpty()) "-" else playerRole
            )
            // equals with ignoreCase true matches "Pending" in any letter case; a null status
            // never matches, so the points are shown.
            rh.firstText.setText(
                if (this.status.equals("Pending", true)) "--" else data.totalPoint
            )
        } catch (_: Exception) {
        }
    }
}

/*
 * Fills one opponent player row from a PlayerData. It loads the player's picture with the team
 * placeholder, then shows the abbreviated name, the role, or "-" when the role is null or empty,
 * and the points. While the status is "Pending" in any letter case, "--" replaces the points. Any
 * exception is swallowed, leaving the row as it was.
 */
package leaderboard.adapter

import android.content.Context
import app.binding.RewardHeaderBinding
import app.lifecycle.Drawables
import app.utils.AppUtils
import app.format.FormatUtils
import com.bridadex.bridadex.models.LeaderboardModel

class OpponentViewHolder(
    val binding: RewardHeaderBinding,
    val context: Context,
    val status: String?
) : PhotoFetchTask(binding.rootLayout) {

    override fun bind(data: LeaderboardModel.UserData.PlayerData?) {
        val rh = this.binding
        try {
            val context = this.context
            // data!! throws for null input. The catch below swallows that, so no field is updated.
            val playerPic = data!!.playerPic
            val placeHolderImg: Int? = Drawables.ic_place_team
            val imgPlayer = rh.imageView
            AppUtils.loadImage(
                context,
                playerPic,
                placeHolderImg,
                imgPlayer
            )
            rh.secondText.setText(
                FormatUtils.abbreviateName(data.playerName)
            )
            val playerRole = data.playerRole
            rh.thirdText.setText(
                if (playerRole.isNullOrEmpty()) "-" else playerRole
            )
            // A null status fails the ignore-case comparison, so totalPoint is shown.
            rh.firstText.setText(
                if (this.status.equals("Pending", true)) "--" else data.totalPoint
            )
        } catch (_: Exception) {
        }
    }
}

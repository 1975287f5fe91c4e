/*
 * Diff rules for the player lists. Two items are the same player when their playerGUID values
 * match. Their contents are unchanged only when GUID, name, points, picture, role and playing flag
 * all match. Items are typed Any and cast, so every item must be a PlayerData.
 */
package leaderboard.adapter

import com.bridadex.bridadex.models.LeaderboardModel
import androidx.recyclerview.widget.DiffUtil

class PlayerDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Both casts throw ClassCastException if the list holds anything other than PlayerData.
        oldItem as LeaderboardModel.UserData.PlayerData
        newItem as LeaderboardModel.UserData.PlayerData
        return oldItem.playerGUID == newItem.playerGUID
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        oldItem as LeaderboardModel.UserData.PlayerData
        newItem as LeaderboardModel.UserData.PlayerData
        return oldItem.playerGUID == newItem.playerGUID &&
            oldItem.playerName == newItem.playerName &&
            oldItem.totalPoint == newItem.totalPoint &&
            oldItem.playerPic == newItem.playerPic &&
            oldItem.playerRole == newItem.playerRole &&
            oldItem.isPlaying == newItem.isPlaying
    }
}

package leaderboard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridadex.bridadex.models.LeaderboardModel

/** Row holder of PlayerListAdapter: shows one player of a leaderboard team. */
abstract class PhotoFetchTask(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: LeaderboardModel.UserData.PlayerData?)
}

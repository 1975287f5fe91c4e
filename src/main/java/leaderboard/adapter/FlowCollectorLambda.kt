/*
 * Each row gets its own PlayerListAdapter, built once from the parent adapter's context, status
 * and isCurrentUser as they are when the holder is made. It is attached to the row's inner list
 * with a vertical LinearLayoutManager.
 */
package leaderboard.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.result.LeaderboardItemBinding

/** Row holder of LeaderboardTeamAdapter: one user's team, listed by a child PlayerListAdapter. */
class FlowCollectorLambda(
    teamAdapter: LeaderboardTeamAdapter,
    val binding: LeaderboardItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = PlayerListAdapter(teamAdapter.context, teamAdapter.status, teamAdapter.isCurrentUser)

    init {
        binding.mRecyclerViewChild.layoutManager = LinearLayoutManager(teamAdapter.context)
        binding.mRecyclerViewChild.adapter = adapter
    }
}

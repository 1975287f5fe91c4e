package app.contest.ui

import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contest.ContestAdapter
import app.coroutines.result.MyJoinedContestBinding

/**
 * Row holder of the joined contest list: the picked players in a nested grid; "your players"
 * shows or hides them, the row and the edit icon open the contest, the leaderboard, result and
 * team links open the leaderboard.
 */
class ContestHolder(val adapter: ContestAdapter, val binding: MyJoinedContestBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val participantsAdapter =
        ParticipantsAdapter(binding.root.context, ArrayList(), adapter.extra as DisplayMetrics?)

    init {
        binding.mRecyclerView.layoutManager = GridLayoutManager(binding.root.context, participantsAdapter.columnCount)
        binding.mRecyclerView.adapter = participantsAdapter
        binding.txtYourPlayers.setOnClickListener(ContestItemClickListener(this, adapter))
        binding.root.setOnClickListener(ContestItemClickListener(adapter, this, 1))
        binding.imgEdit.setOnClickListener(ContestItemClickListener(adapter, this, 1))
        binding.imgLeaderboard.setOnClickListener(ContestItemClickListener(adapter, this, 2))
        binding.txtCheckResult.setOnClickListener(ContestItemClickListener(adapter, this, 2))
        binding.txtViewTeam.setOnClickListener(ContestItemClickListener(adapter, this, 3))
    }
}

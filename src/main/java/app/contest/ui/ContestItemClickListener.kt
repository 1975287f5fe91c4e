/*
 * Handles clicks on a contest row, and type selects the action. Type 0 toggles the row's nested
 * list, and 1 opens the clicked contest in the owning activity. Type 2, or any other value, opens
 * the leaderboard flagged as the joined screen only for 2. Every path except the toggle first
 * checks that bindingAdapterPosition lies within the owner's current snapshot. It then reads the
 * item from the activity's own adapter snapshot.
 */
package app.contest.ui

import android.content.Intent
import android.view.View
import app.contest.ContestAdapter
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity

internal class ContestItemClickListener(
    val owner: ContestAdapter,
    val holder: ContestHolder,
    val type: Int
) : View.OnClickListener {

    /**
     * Takes its parameters in swapped order and defaults type to 0, the toggle action.
     */
    constructor(holder: ContestHolder, owner: ContestAdapter) : this(owner, holder, 0)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Toggle the nested list of the item
                holder.binding.mRecyclerView.let {
                    it.visibility = (if (it.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE)
                }
                val size = owner.snapshot().items.size
                // The nested list is toggled in every case, but the adapter is told only when
                // holder.bindingAdapterPosition lies inside the current item range.
                if (holder.bindingAdapterPosition in 0 until size)
                    owner.activateShowHide(holder.bindingAdapterPosition)
            }
            1 -> {
                val size = owner.snapshot().items.size
                if (holder.bindingAdapterPosition in 0 until size) {
                    val position = holder.bindingAdapterPosition
                    // owner.callback must be a MyJoinedContestActivity. The cast sits outside the
                    // try, so any other type throws from onClick.
                    val activity = owner.callback as MyJoinedContestActivity
                    try {
                        // The position was checked against the owner's snapshot but is read from
                        // activity.adapter. Any failure here is swallowed by the empty catch.
                        val clickedItem = activity.adapter?.snapshot()?.items?.get(position) as ContestModel?
                        activity.contest = clickedItem
                        if (clickedItem != null) {
                            activity.gotoContest()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Only type 2 marks the joined screen. Types 3 and up, or negative values, fall to the
            // else branch.
            2 -> gotoScoreBoard(isJoinedScreen = true)
            else -> gotoScoreBoard(isJoinedScreen = false)
        }
    }

    private fun gotoScoreBoard(isJoinedScreen: Boolean) {
        val size = owner.snapshot().items.size
        if (holder.bindingAdapterPosition in 0 until size) {
            val position = holder.bindingAdapterPosition
            val activity = owner.callback as MyJoinedContestActivity
            try {
                val clickedItem = activity.adapter?.snapshot()?.items?.get(position) as ContestModel?
                if (clickedItem != null) {
                    val context = activity.context
                    // Match GUID and status become null when activity.match is null, and they are
                    // still put as extras.
                    val matchGUID = activity.match?.matchGUID
                    val matchStatus = activity.match?.status
                    val contestGUID = clickedItem.contestGUID
                    val contestName = clickedItem.contestName
                    val intent = Intent(context, LeaderboardActivity::class.java)
                    intent.putExtra("EXTRA_MATCH_GUID", matchGUID)
                    intent.putExtra("EXTRA_MATCH_STATUS", matchStatus)
                    intent.putExtra("EXTRA_TITLE", contestName)
                    intent.putExtra("EXTRA_CONTEST_GUID", contestGUID)
                    intent.putExtra("EXTRA_SCREEN_TYPE", isJoinedScreen)
                    // The leaderboard reads these five extras under the keys above.
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }
    }
}

/*
 * Follows a snapping leaderboard list. When scrolling stops, it finds the snapped item. If that
 * item's position differs from the activity's indicatorCount, it stores the new position and asks
 * the activity to bind that player. It also adds each horizontal scroll delta to the activity's
 * selectedIndex.
 */
package leaderboard.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import androidx.recyclerview.widget.SnapHelper

class LeaderboardScrollListener(
    val snapHelper: SnapHelper,
    val activity: LeaderboardActivity
) : RecyclerView.OnScrollListener() {


    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once the list has come to rest.
        if (newState == 0) {
            // Any exception is swallowed, including the ClassCastException thrown when the layout
            // manager is not a LinearLayoutManager.
            try {
                val findSnapView = this.snapHelper.findSnapView(
                    recyclerView.layoutManager as LinearLayoutManager
                )
                if (findSnapView != null) {
                    val position = recyclerView.layoutManager!!.getPosition(findSnapView)
                    // No rebind happens when the snap lands on the item already shown, for example
                    // when a fling settles back on position 2 while indicatorCount is 2.
                    if (position != this.activity.indicatorCount) {
                        this.activity.indicatorCount = position
                        this.activity.bindPlayer(
                            position,
                            true
                        )
                    }
                }

            } catch (_: Exception) {
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // dx is a pixel offset, so selectedIndex becomes a running pixel total, not an item index.
        // For example, steps of 30 and -10 add 20.
        activity.selectedIndex = activity.selectedIndex + dx
        "overall X  = ${activity.selectedIndex}"
    }
}

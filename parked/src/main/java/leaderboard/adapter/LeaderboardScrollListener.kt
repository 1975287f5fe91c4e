package leaderboard.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import l2.g0_2
import l2.r0_2

class LeaderboardScrollListener(
    val snapHelper: g0_2,
    val activity: LeaderboardActivity
) : r0_2() {


    override fun a(
        newState: Int,
        recyclerView: RecyclerView
    ) {
        // Only acts once scrolling has come to rest (state 0).
        if (newState == 0) {
            // A layout manager that is not a LinearLayoutManager throws on the cast, and the
            // exception is swallowed.
            try {
                val findSnapView = this.snapHelper.e(
                    recyclerView.layoutManager as LinearLayoutManager
                )
                if (findSnapView != null) {
                    val position = RecyclerView.LayoutManager.H(findSnapView)
                    // Settling again on the already-shown position does not rebind.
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

    override fun b(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Sums every dx into a running horizontal offset in pixels.
        activity.selectedIndex = activity.selectedIndex + dx
        "overall X  = ${activity.selectedIndex}"
    }
}

/*
 * Nudges a lockable horizontal list sideways once it has items. It locks scrolling, moves right by
 * half the first child's width, moves back after 800 ms and unlocks at 1000 ms. The two public
 * constructors differ only in argument order, which selects the variant. Variant 1 only posts
 * variant 0. Variant 0 either performs the nudge or, while the list has no children, reposts
 * variant 1 to try again.
 */
package leaderboard.adapter

import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.views.LockableRecyclerView

class RecyclerScrollRunnable private constructor(
    val variant: Int,
    val activity: LeaderboardActivity,
    val recyclerView: LockableRecyclerView
) : Runnable {

    /**
     * The (activity, recyclerView) order builds variant 1; the reversed order below builds variant
     * 0.
     */
    constructor(activity: LeaderboardActivity, recyclerView: LockableRecyclerView) :
        this(1, activity, recyclerView)

    constructor(recyclerView: LockableRecyclerView, activity: LeaderboardActivity) :
        this(0, activity, recyclerView)

    // Variant 1 posts variant 0, which nudges the list by half an item once it has children
    // and retries later while it is still empty.
    override fun run() {
        when (variant) {
            0 -> {
                val recyclerView = this.recyclerView
                val childAt = recyclerView.getChildAt(0)
                if (childAt != null) {
                    // For example, a first child 300 px wide gives a 150 px move right and then
                    // 150 px back.
                    val offset = childAt.width / 2
                    // Scrolling stays locked until the unlock posted 1000 ms from now. That is 200
                    // ms after the return scroll is posted.
                    recyclerView.setScrollLocked(true)
                    recyclerView.smoothScrollBy(offset, 0)

                    recyclerView.postDelayed({ recyclerView.smoothScrollBy(-offset, 0) }, 800)
                    recyclerView.postDelayed({ recyclerView.setScrollLocked(false) }, 1000)
                } else {
                    // With no child laid out yet, a variant-1 runnable is posted 100 ms later. It
                    // posts variant 0 again, so the check repeats until a child appears.
                    recyclerView.postDelayed(
                        RecyclerScrollRunnable(this.activity, recyclerView),
                        100
                    )
                }
            }

            else -> {
                try {
                    // Posting runs the check later on the view's message queue instead of
                    // immediately. Any exception from posting is swallowed.
                    this.recyclerView.post(RecyclerScrollRunnable(this.recyclerView, this.activity))
                } catch (_: Exception) {
                }
            }
        }
    }
}

/*
 * Runs one of four UI tasks picked by an integer id: sliding and fading new text into a TextView,
 * sizing nested leaderboard lists to fit their content, starting a scratch card dialog coroutine
 * on the waiting screen and then cancelling its room job, or revealing a scratch card unless a
 * flag is set. The target and argument are untyped and cast inside each branch, so the caller must
 * pair every id with matching objects. Every branch touches views or an activity, so run it on the
 * main thread.
 */
package app.dispatch

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import com.bridadex.bridadex.views.scratchcardlayout.ui.ScratchCardLayout
import databinding.DialogScratchWonBinding
import app.leaderboard.LeaderboardViewHolder
import waiting.ScratchCardDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Runs one of several small deferred tasks, selected by [taskId], on [target] with [argument].
 */
class SwitchRunnable(
    val taskId: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Dispatches on taskId. The runtime types of target and argument must match the branch chosen,
     * or the cast throws ClassCastException. Other ids do nothing here: they were library tasks,
     * kept in parked/left-out.
     */
    override fun run() {
        when (taskId) {
            11 -> {
                val textView = target as TextView
                val text = argument as String
                textView.text = text
                // The text starts half its height lower and invisible, then moves up and fades in
                // over 200 ms; a 40 px tall view starts 20 px down. A view not yet laid out has
                // height 0, so it only fades.
                textView.translationY = textView.height.toFloat() / 2
                textView.alpha = 0f
                textView.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(200)
                    .start()
                return
            }
            12 -> {
                val activity = target as LeaderboardActivity
                val outerRecyclerView = argument as RecyclerView
                val list = activity.userDataList
                val size = list.size
                for (index in 0 until size) {
                    // The safe cast returns null for rows not currently laid out, so those rows
                    // are skipped.
                    val holder = outerRecyclerView.findViewHolderForAdapterPosition(index) as? LeaderboardViewHolder
                    if (holder != null) {
                        val childRecyclerView = holder.binding.mRecyclerViewChild as RecyclerView
                        val adapter = childRecyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
                        if (adapter != null) {
                            // Measure every child row so the nested list gets the full height of its content
                            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                                childRecyclerView.width,
                                View.MeasureSpec.EXACTLY
                            )
                            // The width is fixed to the nested list's width and the height is left
                            // unconstrained, so each row reports its natural height.
                            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            val data = list[index] as LeaderboardModel.UserData?
                            val playerCount = data?.playerData?.size ?: 0
                            var totalHeight = 0
                            for (position in 0 until playerCount) {
                                // A fresh holder is created and bound for each position only to be
                                // measured; it is never attached to the list.
                                val itemHolder = adapter.createViewHolder(childRecyclerView, adapter.getItemViewType(position))
                                adapter.onBindViewHolder(itemHolder, position)
                                val itemView = itemHolder.itemView
                                itemView.measure(widthSpec, heightSpec)
                                totalHeight += itemView.measuredHeight
                            }
                            // Rows of 60, 80 and 60 px give 200 px; null data gives 0. Changing
                            // layoutParams only takes effect after requestLayout.
                            childRecyclerView.layoutParams.height = totalHeight
                            childRecyclerView.requestLayout()
                        }
                    }
                }
                return
            }
            24 -> {
                val waitingActivity = target as WaitingActivity
                val userData = argument as ContestModel.UserDataModel
                // The dialog object serves as the coroutine block, so it runs within the
                // activity's lifecycle scope.
                waitingActivity.lifecycleScope.launch(
                    block = ScratchCardDialog(waitingActivity, userData, null)
                )
                val roomJob = waitingActivity.roomJob
                roomJob?.cancel()
                return
            }
            25 -> {
                val ref = target as Ref.BooleanRef
                // The reveal runs only while the flag is false, and the argument is cast only in
                // that case.
                if (!ref.element) {
                    val gameLayout = (argument as DialogScratchWonBinding).scratchCard
                    gameLayout.revealScratch()
                }
                return
            }
        }
    }
}

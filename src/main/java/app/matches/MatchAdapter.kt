/*
 * Shows paged MatchModel items as match rows and keeps a countdown for pending matches.
 * Construction posts a MatchTimerTask on a main-thread Handler. Each bind fills the texts and flag
 * images, and a pending match is stored in the holder's currentMatch before its timer is drawn
 * through MatchViewHolder.updateTimer. Holders that bind a non-null item are recorded in
 * boundHolders. The submitData extensions cast PagingData<Any> down to PagingData<MatchModel>.
 */
package app.matches

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.result.MatchItemBinding
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.utils.AppUtils
import com.bridadex.bridadex.models.MatchModel
import ui.dialog.TimeHelper

class MatchAdapter(
    val context: Context,
    val callback: MatchesFragment
) : PagingDataAdapter<MatchModel, RecyclerView.ViewHolder>(MatchDiffCallback()) {

    /**
     * Holders that have shown a match; it is a plain ArrayList, so it is guarded by synchronizing
     * on the list itself.
     */
    val boundHolders = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Uses the main looper, so posted tasks run on the UI thread, where views may be touched.
     */
    val handler = Handler(Looper.getMainLooper())
    val tickInterval = 1000L

    init {
        System.currentTimeMillis()
        // Scheduled only once, at construction, one tickInterval after the adapter is created.
        handler.postDelayed(
            MatchTimerTask(this, 12),
            tickInterval
        )
    }

    /**
     * Every position reports the same view type, so all rows share one holder pool and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = MatchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        return MatchViewHolder(this, binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder that is not yet loaded; such rows stay untouched
        // and are not recorded.
        val match = getItem(position)

        if (holder is MatchViewHolder && match != null) {
            try {
                val m = holder.binding

                // Each text falls back to "-" when its source is null or empty.
                m.seriesText.text = match.seriesName.takeIf { !it.isNullOrEmpty() } ?: "-"
                m.dateText.text = FormatUtils.formatDateForStatus(match.matchStartDateTime, match.status)
                    .takeIf { !it.isNullOrEmpty() } ?: "-"
                m.matchTypeText.text = match.matchType.takeIf { !it.isNullOrEmpty() } ?: "-"
                m.teamShortLocalText.text =
                    match.teamNameShortLocal.takeIf { !it.isNullOrEmpty() } ?: "-"
                m.teamShortVisitorText.text =
                    match.teamNameShortVisitor.takeIf { !it.isNullOrEmpty() } ?: "-"
                m.messageText.text = match.resultMsg.takeIf { !it.isNullOrEmpty() } ?: "-"
                m.timerText.text = match.status.takeIf { !it.isNullOrEmpty() } ?: "-"
                // The lineups badge shows only when the flag equals "Yes", ignoring case, and the
                // status is Pending, Running or Current.
                m.lineupsOutText.visibility = if (match.isPlayingXINotificationSent.equals("Yes", true) && MatchViewHolder.isActiveStatus(match.status)) View.VISIBLE else View.GONE

                m.myTotalJoinText.apply {
                    // The plural string is picked when the parsed count is above one: "3" picks
                    // value_contests, while "1" or "0" picks value_contest. The raw string is the
                    // format argument.
                    text = holder.adapter.context.getString(
                        if (AppUtils.parseIntSafe(match.myTotalJoinedContest) > 1) StringIds.value_contests
                        else StringIds.value_contest,
                        match.myTotalJoinedContest
                    )
                    FormatUtils.makeVisible(this)
                }

                // === IMAGE HANDLING ===
                AppUtils.loadImage(holder.adapter.context, match.teamFlagLocal, Drawables.ic_place_team, m.teamAImage)
                AppUtils.loadImage(holder.adapter.context, match.teamFlagVisitor, Drawables.ic_place_team, m.teamBImage)
                AppUtils.loadImage(holder.adapter.context, match.teamFlagLocal, Drawables.ic_place_team, m.teamADummyImage)
                AppUtils.loadImage(holder.adapter.context, match.teamFlagVisitor, Drawables.ic_place_team, m.teamBDummyImage)

                // === LIVE COUNTDOWN SETUP ===
                if (match.status.equals("Pending", true)) {
                    // Only "Pending", in any case, enters this branch. Storing the match on the
                    // holder is what lets updateTimer work, because it returns early while
                    // currentMatch is null.
                    match.expirationTime = TimeHelper.toMillis(match.matchStartDateTime)
                    match.startTime = System.currentTimeMillis()
                    holder.currentMatch = match
                    holder.updateTimer(match.startTime)
                    m.messageText.isVisible = false
                } else {
                    // === MATCH STATE & MESSAGE VISIBILITY ===
                    m.timerText.text = match.status.takeIf { !it.isNullOrEmpty() } ?: "-"
                    // Outside the pending case, the message line shows the toss decision in place
                    // of the result message set above.
                    m.messageText.text = match.tossDecision.takeIf { !it.isNullOrEmpty() } ?: "-"

                    // Visible only for Running or Current here, because Pending took the other
                    // branch.
                    m.messageText.isVisible = MatchViewHolder.Companion.isActiveStatus(match.status) ?: false
                }

            } catch (e: Exception) {
                // A failure while binding is printed and swallowed, and the holder is still
                // recorded below.
                e.printStackTrace()

            }

            // A holder is added only once, however many times it is rebound.
            synchronized(boundHolders) {
                if (!boundHolders.contains(holder)) boundHolders.add(holder)
            }
        }

    }

}

// MatchesViewModel pages the matches as PagingData<Any>; every item is a MatchModel.
@Suppress("UNCHECKED_CAST")
suspend fun MatchAdapter.submitData(pagingData: PagingData<Any>) =
    submitData(pagingData as PagingData<MatchModel>)

@Suppress("UNCHECKED_CAST")
fun MatchAdapter.submitData(lifecycle: Lifecycle, pagingData: PagingData<Any>) =
    submitData(lifecycle, pagingData as PagingData<MatchModel>)

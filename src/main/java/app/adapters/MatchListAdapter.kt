/*
 * Binds match rows and keeps a periodic refresh scheduled on the main thread. The base list class
 * receives a match comparer (ModelDiffCallback kind 0), and rows read their models through its
 * getItem. Each bind fills text and flags. It then either starts a countdown for pending matches
 * through the holder's updateTimer, or shows the match status and toss decision. Bound holders are
 * collected in boundHolders, and the init block posts a RefreshRunnable after the delay given by
 * getRefreshDelay.
 */
package app.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.result.MatchItemBinding
import app.flow.ContestListViewModel
import app.format.FormatUtils
import app.lifecycle.Drawables
import app.refresh.RefreshRunnable
import app.flow.StringUtils as StringUtils2
import app.utils.AppUtils
import com.bridadex.bridadex.models.MatchModel
import ui.dialog.TimeHelper

class MatchListAdapter(val context: Context, val callback: HomeFragment) : ContestListViewModel(
    @Suppress("UNCHECKED_CAST") (ModelDiffCallback(0) as DiffUtil.ItemCallback<MatchModel>)
) {
    /**
     * Holds every MatchViewHolder that has been bound at least once, each at most once; access is
     * guarded by synchronizing on the list itself.
     */
    val boundHolders: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    /**
     * Bound to the main looper, so the runnables it posts run on the UI thread.
     */
    val handler: Handler
    /**
     * RefreshDelayLambda computes the delay on the first read, and the value is then cached for
     * the adapter's lifetime.
     */
    val refreshDelayLazy = System.currentTimeMillis().run {
        lazy(RefreshDelayLambda())
    }

    init {
        handler = Handler(Looper.getMainLooper())
        // Schedules the first refresh as soon as the adapter is built; reading getRefreshDelay
        // here triggers the lazy computation.
        handler.postDelayed(RefreshRunnable(this, 11), getRefreshDelay())
    }

    fun getRefreshDelay(): Long {
        return refreshDelayLazy.value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MatchViewHolder(
            this, MatchItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same type, so all holders come from one layout.
        return 3
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Rows are filled only when the item is non-null and the holder is a MatchViewHolder;
        // otherwise the view is left as it was.
        val match = getItem(position) as MatchModel?
        if (holder is MatchViewHolder && match != null) {
            val matchViewHolder = holder as MatchViewHolder
            val adapter = matchViewHolder.adapter
            val binding = matchViewHolder.binding
            val context = adapter.context
            // A null or empty text field shows "-" in place of the value, and the same rule
            // applies to each text field below.
            binding.txtSeries.text = match.seriesName.let {
                if (!it.isNullOrEmpty()) it else "-"
            }
            binding.txtDate.text = FormatUtils.formatDateForStatus(match.matchStartDateTime, match.status).let {
                if (!it.isNullOrEmpty()) it else "-"
            }
            binding.txtMatchType.text = match.matchType.let {
                if (!it.isNullOrEmpty()) it else "-"
            }
            binding.txtTeamA.text = match.teamNameShortLocal.let {
                if (!it.isNullOrEmpty()) it else "-"
            }
            binding.txtTeamB.text = match.teamNameShortVisitor.let {
                if (!it.isNullOrEmpty()) it else "-"
            }
            AppUtils.loadImage(context, match.teamFlagLocal, Drawables.ic_place_team, binding.imgTeamA)
            AppUtils.loadImage(context, match.teamFlagVisitor, Drawables.ic_place_team, binding.imgTeamB)
            // The dummy image views get the same two flags as the main ones.
            AppUtils.loadImage(context, match.teamFlagLocal, Drawables.ic_place_team, binding.imgTeamADummy)
            AppUtils.loadImage(context, match.teamFlagVisitor, Drawables.ic_place_team, binding.imgTeamBDummy)
            // The case-insensitive comparison shows the badge for "Yes", "yes" or "YES" and hides
            // it for anything else, including null.
            binding.txtLineupsOut.visibility =
                if (match.isPlayingXINotificationSent.equals("Yes", true)) View.VISIBLE else View.GONE
            if (StringUtils2.equalsIgnoreCase(match.status, "Pending", true)) {
                // The countdown reads expirationTime and startTime from the model, and updateTimer
                // only acts when the holder's match is set, so all three assignments must come
                // before the call.
                match.expirationTime = TimeHelper.toMillis(match.matchStartDateTime)
                match.startTime = System.currentTimeMillis()
                matchViewHolder.match = match
                matchViewHolder.updateTimer(match.startTime)
                binding.txtMsg.visibility = View.GONE
            } else {
                // Non-pending matches show their status in the timer slot and the toss decision as
                // the message.
                binding.txtTimer.text = match.status.let {
                    if (!it.isNullOrEmpty()) it else "-"
                }
                binding.txtTimer.visibility = View.VISIBLE
                binding.txtMsg.text = match.tossDecision.let {
                    if (!it.isNullOrEmpty()) it else "-"
                }
                binding.txtMsg.visibility = View.VISIBLE
            }
            synchronized(boundHolders) {
                if (!boundHolders.contains(holder)) {
                    boundHolders.add(holder)
                }
            }
        }
    }
}

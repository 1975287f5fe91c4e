/*
 * Binds paged ContestModel rows into one of two row layouts, a match contest list or a joined
 * contest list, chosen once by which constructor runs and stored in type. onCreateViewHolder and
 * onBindViewHolder both branch on that field, so a holder created for one layout is only bound by
 * the matching branch. Both branches group rows by contestType and show a title only where the
 * type differs from the previous loaded item. The joined branch also sets edit, note, team and
 * result visibility from the contest status, and pushes each item's selected players into the
 * holder's nested participant adapter.
 */
package app.contest

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ModelDiffCallback
import app.contest.ui.ActivityHost
import app.contest.ui.ContestHolder
import app.contest.ui.PlayerDiffCallback
import app.coroutines.result.MyJoinedContestBinding
import app.dispatch.ContestItemBinding
import app.format.FormatUtils
import app.utils.parseIntSafe
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.ContestModel
import java.math.BigDecimal

class ContestAdapter : PagingDataAdapter<ContestModel, RecyclerView.ViewHolder> {

    /**
     * 0 for the match contest list and 1 for the joined contest list; it is fixed at construction
     * and read on every create and bind.
     */
    private val type: Int
    private val context: Context
    // Contest filter for the match contest list, display metrics for the joined contest list
    internal val extra: Any?
    internal val callback: Any

    /**
     * Match contest list: the filter string becomes extra and the fragment becomes callback.
     */
    constructor(
        context: Context,
        filter: String?,
        callback: ContestFragment
    ) : super(@Suppress("UNCHECKED_CAST") (ModelDiffCallback(1) as DiffUtil.ItemCallback<ContestModel>)) {
        type = 0
        this.context = context
        this.extra = filter
        this.callback = callback
    }

    /**
     * Joined contest list: extra holds the display metrics, which may be null, and callback holds
     * the activity host.
     */
    constructor(
        context: Context,
        displayMetrics: DisplayMetrics?,
        callback: ActivityHost
    ) : super(@Suppress("UNCHECKED_CAST") (ModelDiffCallback(2) as DiffUtil.ItemCallback<ContestModel>)) {
        type = 1
        this.context = context
        this.extra = displayMetrics
        this.callback = callback
    }

    /**
     * Every position reports the same view type, so all rows share one recycled pool; the layout
     * comes from type, not from this value.
     */
    override fun getItemViewType(position: Int): Int {
        return 3;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated without attaching them to the parent, because RecyclerView attaches
        // each row itself.
        when (this.type) {

            0 -> return ContestViewHolder(
                    this,
                    ContestItemBinding.bind(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.item_match_contest, viewGroup, false)
                    )
                )

            else -> return ContestHolder(
                    this,
                    MyJoinedContestBinding.bind(
                        LayoutInflater.from(viewGroup.context)
                            .inflate(R.layout.item_my_joined_contest, viewGroup, false)
                    )
                )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (this.type) {

            0 -> {
                val item = getItem(i)
                // Items can be null while paging placeholders are shown; such rows, and holders of
                // the other class, are left unbound.
                if (item != null && viewHolder is ContestViewHolder) {
                    val contestViewHolder = viewHolder
                    val itemBinding = contestViewHolder.binding
                    // Any exception while binding is printed, and the row keeps whatever fields
                    // were set before it.
                    try {
                        itemBinding.txtContest.text = if (item.contestName.isNullOrEmpty()) "-" else item.contestName
                        itemBinding.txtWinningAmount.text =
                            FormatUtils.formatAmount(this.context, item.winningAmount, false)

                        // A missing or unparseable fee counts as zero. signum ignores scale, so
                        // both "0" and "0.00" show the free label, while "49" falls through to
                        // formatAmount.
                        val price =
                            if ((item.entryFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() == 0)
                                this.context.getString(R.string.free)
                            else
                                null
                        itemBinding.txtEntryPrice.text =
                            price ?: FormatUtils.formatAmount(this.context, item.entryFee, false)

                        itemBinding.txtNoOfPlayers.text =
                            this.context.getString(R.string.value_batter_team, item.noOfPlayers)

                        // The contest title is only shown for the first item of each contest type
                        val isBelowVisible =
                            if ((viewHolder.bindingAdapterPosition - 1 != -1 && (item.contestType == this.snapshot().items[viewHolder.bindingAdapterPosition - 1].contestType)))
                                true
                            else
                                false
                        // With loaded types A, A, B the title shows at positions 0 and 2 and is
                        // hidden at 1. Position 0 has no predecessor, so 0 - 1 == -1 and the title
                        // always shows.
                        itemBinding.txtContest.visibility = if (isBelowVisible) View.GONE else View.VISIBLE

                        // View more appears only on a title row, and only when the filter is "All"
                        // in any letter case; a null filter hides it.
                        itemBinding.txtViewMore.visibility =
                            if (!isBelowVisible && (extra as String?)?.equals("All", true) == true)
                                View.VISIBLE
                            else
                                View.GONE


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {

                val item = getItem(i)
                // Null items and holders of the other class are skipped, as in the match branch.
                if (item != null && viewHolder is ContestHolder) {
                    val contestViewHolder = viewHolder
                    val itemBinding = contestViewHolder.binding
                    try {
                        itemBinding.txtContestId.text = if (item.contestID.isNullOrEmpty()) "-" else item.contestID
                        itemBinding.txtUsers.text = if (item.users.isNullOrEmpty()) "-" else item.users
                        itemBinding.txtContest.text = if (item.contestName.isNullOrEmpty()) "-" else item.contestName
                        itemBinding.txtWinningAmount.text =
                            FormatUtils.formatAmount(this.context, item.winningAmount, false)
                        // Uses the same free rule as the match list: a null, unparseable or zero
                        // fee shows the free label.
                        itemBinding.txtEntryPrice.text =
                            if ((item.entryFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO).signum() == 0)
                                this.context.getString(R.string.free)
                            else
                                FormatUtils.formatAmount(this.context, item.entryFee, false)

                        // The action views are reset first because holders are recycled; without
                        // this a row could keep an edit icon or result link from the item it
                        // showed before.
                        FormatUtils.hideView(itemBinding.imgEdit)
                        FormatUtils.hideView(itemBinding.txtCheckResult)
                        FormatUtils.hideView(itemBinding.imgLeaderboard)
                        FormatUtils.hideView(itemBinding.txtViewTeam)

                        itemBinding.txtViewTeam.paint.isUnderlineText = true
                        itemBinding.txtCheckResult.paint.isUnderlineText = true

                        // Only pending contests can show the edit icon and the note.
                        if (item.contestStatus.equals("Pending", true)) {
                            // After the playing XI notice, edit is offered when at least one
                            // selected player has isPlaying "No": two such players give VISIBLE,
                            // none gives GONE.
                            if (item.isPlayingXINotificationSent.equals("Yes", true))
                                itemBinding.imgEdit.visibility =
                                    if ((item.selectedPlayer?.count {
                                            it.isPlaying.equals(
                                                "No",
                                                true
                                            )
                                        } ?: 0) >= 1) View.VISIBLE
                                    else View.GONE
                            // An incomplete team also shows edit, which overrides the check above.
                            // With 10 selected players and noOfPlayers parsing to 11, 10 < 11, so
                            // the icon appears. A null player list counts as 0.
                            if (item.selectedPlayer?.size ?: 0 < item.noOfPlayers.parseIntSafe())
                                FormatUtils.makeVisible(itemBinding.imgEdit)

                            itemBinding.txtNote.text = item.editMsg

                            // This runs after the edit decisions above, because the note shows
                            // only when editMsg is non-empty and the edit icon ended up visible.
                            itemBinding.layNote.visibility =
                                if (item.editMsg.isNullOrEmpty() || itemBinding.imgEdit.visibility != View.VISIBLE) View.GONE
                                else View.VISIBLE
                        } else {
                            FormatUtils.hideView(itemBinding.imgEdit)
                            FormatUtils.hideView(itemBinding.layNote)
                        }

                        // View team and check result never show together: completed contests get
                        // the result link, and every other status gets the team link.
                        itemBinding.txtViewTeam.visibility =
                            if (!item.contestStatus.equals(
                                    "Completed",
                                    true
                                )
                            ) View.VISIBLE else View.GONE

                        itemBinding.txtCheckResult.visibility =
                            if (item.contestStatus.equals(
                                    "Completed",
                                    true
                                )
                            ) View.VISIBLE else View.GONE

                        // Uses the same title grouping as the match list, comparing contestType
                        // with the previous loaded item.
                        itemBinding.txtContest.visibility =
                            if ((viewHolder.bindingAdapterPosition - 1 != -1 && (item.contestType == this.snapshot().items[viewHolder.bindingAdapterPosition - 1].contestType)))
                                View.GONE
                            else View.VISIBLE

                        // ThreeParticipant rows size the player list to its content; other types
                        // take their width from the _zero_dp dimension.
                        itemBinding.mRecyclerView.layoutParams.width = if (item.contestType.equals(
                                "ThreeParticipant",
                                true
                            )
                        ) ConstraintLayout.LayoutParams.WRAP_CONTENT else this.context.resources.getDimensionPixelSize(
                            R.dimen._zero_dp
                        )

                        val participantsAdapter = contestViewHolder.participantsAdapter
                        // The copy keeps the adapter's backing list separate from the model's
                        // list.
                        val newList = ArrayList(item.selectedPlayer.orEmpty())
                        // This is set before the updates are dispatched, so rows rebound by the
                        // diff read the current flag.
                        participantsAdapter.highlightNotPlaying = item.isPlayingXINotificationSent
                        val oldList = participantsAdapter.participants
                        // The diff is computed against the current contents before they are
                        // cleared; clearing first would make every player look newly inserted. The
                        // list is then replaced in place, and the updates are dispatched
                        // afterwards so notified rows read the new data.
                        val diffResult = DiffUtil.calculateDiff(PlayerDiffCallback(oldList, newList))
                        oldList.clear()
                        oldList.addAll(newList)
                        diffResult.dispatchUpdatesTo(participantsAdapter)

                        // The arrow points up while the player list is visible and down while it
                        // is hidden; activateShowHide triggers this rebind after a toggle.
                        itemBinding.txtYourPlayers.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(context, if (itemBinding.mRecyclerView.visibility == View.VISIBLE) R.drawable.ic_arrow_up_2 else R.drawable.ic_arrow_down_2),
                            null
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /** Rebinds row [position] after its player list was shown or hidden, so the arrow follows. */
    fun activateShowHide(position: Int) {
        notifyItemChanged(position)
    }
}

/*
 * Tells the paging adapter how to compare two MatchModel snapshots when a new list arrives. Rows
 * are first paired by identity. Only paired items then have their field values compared to decide
 * whether the row must be rebound.
 */
package app.matches

import androidx.recyclerview.widget.DiffUtil
import com.bridadex.bridadex.models.MatchModel

class MatchDiffCallback : DiffUtil.ItemCallback<MatchModel>() {

    /**
     * Identity needs both matchGUID and matchID to be equal, so a match whose ID changes is
     * treated as one removal plus one insertion.
     */
    override fun areItemsTheSame(oldItem: MatchModel, newItem: MatchModel): Boolean {
        return oldItem.matchGUID == newItem.matchGUID &&
            oldItem.matchID == newItem.matchID
    }

    /**
     * Any difference in the listed fields rebinds the row. For example, the same match moving from
     * status "Pending" to "Running" is rebound through the non-pending branch. expirationTime and
     * startTime are not compared, so resetting them during binding never forces a rebind on its
     * own.
     */
    override fun areContentsTheSame(oldItem: MatchModel, newItem: MatchModel): Boolean {
        return oldItem.appID == newItem.appID &&
            oldItem.apiType == newItem.apiType &&
            oldItem.bannerActive == newItem.bannerActive &&
            oldItem.contestAvailable == newItem.contestAvailable &&
            oldItem.contestsAvailable == newItem.contestsAvailable &&
            oldItem.currentDateTime == newItem.currentDateTime &&
            oldItem.hourTime == newItem.hourTime &&
            oldItem.isHighlight == newItem.isHighlight &&
            oldItem.isPlayingXINotificationSent == newItem.isPlayingXINotificationSent &&
            oldItem.joinedContests == newItem.joinedContests &&
            oldItem.matchDate == newItem.matchDate &&
            oldItem.matchDisplay == newItem.matchDisplay &&
            oldItem.matchGUID == newItem.matchGUID &&
            oldItem.matchID == newItem.matchID &&
            oldItem.matchIDLive == newItem.matchIDLive &&
            oldItem.matchLocation == newItem.matchLocation &&
            oldItem.matchNo == newItem.matchNo &&
            oldItem.matchScoreDetails == newItem.matchScoreDetails &&
            oldItem.matchStartDateTime == newItem.matchStartDateTime &&
            oldItem.matchStartDateTimess == newItem.matchStartDateTimess &&
            oldItem.matchTime == newItem.matchTime &&
            oldItem.matchType == newItem.matchType &&
            oldItem.matchTypeByApi == newItem.matchTypeByApi &&
            oldItem.seriesGUID == newItem.seriesGUID &&
            oldItem.seriesName == newItem.seriesName &&
            oldItem.showTop == newItem.showTop &&
            oldItem.status == newItem.status &&
            oldItem.statusID == newItem.statusID &&
            oldItem.teamFlagLocal == newItem.teamFlagLocal &&
            oldItem.teamFlagVisitor == newItem.teamFlagVisitor &&
            oldItem.teamNameLocal == newItem.teamNameLocal &&
            oldItem.teamNameShortLocal == newItem.teamNameShortLocal &&
            oldItem.teamNameShortVisitor == newItem.teamNameShortVisitor &&
            oldItem.teamNameVisitor == newItem.teamNameVisitor &&
            oldItem.teamPlayersAvailable == newItem.teamPlayersAvailable &&
            oldItem.tossDecision == newItem.tossDecision &&
            oldItem.usp == newItem.usp &&
            oldItem.resultMsg == newItem.resultMsg
    }
}

/*
 * Tells DiffUtil whether two list entries are the same item and whether their shown content
 * changed, for three model types chosen by kind. Items are cast without checks, so an adapter must
 * pass the kind that matches its element type, or the cast throws ClassCastException. Identity
 * uses GUIDs, plus matchID for matches. Content checks range from plain equality for matches to
 * long field-by-field comparisons for contests. Kinds 1 and 2 share identity but differ in
 * content: kind 1 compares selectedPlayer whole and also compares users and userTeamID, while kind
 * 2 compares selected players by GUID only and leaves out users and userTeamID.
 */
package app.adapters

import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.models.PlayerModel
import androidx.recyclerview.widget.DiffUtil

// kind 0 compares matches, 1 and 2 compare contests, anything else compares players
class ModelDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                val a = oldItem as MatchModel
                val b = newItem as MatchModel
                // Both the GUID and the numeric ID must agree. Two matches with the same GUID but
                // a different matchID count as different items, so DiffUtil removes one row and
                // inserts another instead of updating it.
                a.matchGUID == b.matchGUID && a.matchID == b.matchID
            }

            1 -> {
                val a = oldItem as ContestModel
                val b = newItem as ContestModel
                // Both contest kinds identify a row by matchContestGUID alone.
                a.matchContestGUID == b.matchContestGUID
            }

            2 -> {
                val a = oldItem as ContestModel
                val b = newItem as ContestModel
                a.matchContestGUID == b.matchContestGUID
            }

            else -> {
                val a = oldItem as PlayerModel
                val b = newItem as PlayerModel
                // Players are identified by playerGUID alone.
                a.playerGUID == b.playerGUID
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> {
                // Delegates to MatchModel's equals, so content sameness is whatever that equality
                // compares.
                oldItem as MatchModel == newItem as MatchModel
            }

            1 -> {
                val a = oldItem as ContestModel
                val b = newItem as ContestModel
                // Every listed field must be equal, with selectedPlayer, userData and users
                // compared by their own equals. A change in any one field, such as entryFee, makes
                // DiffUtil rebind the row.
                a.cashBonusContribution == b.cashBonusContribution &&
                        a.cashbackPercent == b.cashbackPercent &&
                        a.contestGUID == b.contestGUID &&
                        a.contestID == b.contestID &&
                        a.contestName == b.contestName &&
                        a.contestSize == b.contestSize &&
                        a.contestStatus == b.contestStatus &&
                        a.contestType == b.contestType &&
                        a.editMsg == b.editMsg &&
                        a.entryFee == b.entryFee &&
                        a.isCashbackContest == b.isCashbackContest &&
                        a.isPaid == b.isPaid &&
                        a.matchContestGUID == b.matchContestGUID &&
                        a.matchContestID == b.matchContestID &&
                        a.matchID == b.matchID &&
                        a.noOfPlayers == b.noOfPlayers &&
                        a.preContestID == b.preContestID &&
                        a.selectedPlayer == b.selectedPlayer &&
                        a.statusID == b.statusID &&
                        a.teamNameShortLocal == b.teamNameShortLocal &&
                        a.teamNameShortVisitor == b.teamNameShortVisitor &&
                        a.userData == b.userData &&
                        a.userInvitationCode == b.userInvitationCode &&
                        a.userJoinLimit == b.userJoinLimit &&
                        a.winningAmount == b.winningAmount &&
                        a.isPlayingXINotificationSent == b.isPlayingXINotificationSent &&
                        a.users == b.users &&
                        a.userTeamID == b.userTeamID
            }

            2 -> {
                val a = oldItem as ContestModel
                val b = newItem as ContestModel
                // Checks run in order and return false at the first difference, so once one field
                // differs the later fields are not read.
                if (a.cashBonusContribution != b.cashBonusContribution) return false
                else if (a.cashbackPercent != b.cashbackPercent) return false
                else if (a.contestGUID != b.contestGUID) return false
                else if (a.contestID != b.contestID) return false
                else if (a.contestName != b.contestName) return false
                else if (a.contestSize != b.contestSize) return false
                else if (a.contestStatus != b.contestStatus) return false
                else if (a.contestType != b.contestType) return false
                else if (a.editMsg != b.editMsg) return false
                else if (a.entryFee != b.entryFee) return false
                else if (a.isCashbackContest != b.isCashbackContest) return false
                else if (a.isPaid != b.isPaid) return false
                else if (a.matchContestGUID != b.matchContestGUID) return false
                else if (a.matchContestID != b.matchContestID) return false
                else if (a.matchID != b.matchID) return false
                else if (a.noOfPlayers != b.noOfPlayers) return false
                else if (a.preContestID != b.preContestID) return false
                // selected players only have to match by GUID, position by position
                val selectedPlayer = a.selectedPlayer
                val otherSelectedPlayer = b.selectedPlayer
                // Two null lists count as equal and skip the check; exactly one null list, or
                // lists of different size, means the content changed.
                if (selectedPlayer != null || otherSelectedPlayer != null) {
                    if (selectedPlayer == null || otherSelectedPlayer == null) {
                        return false
                    } else if (selectedPlayer.size != otherSelectedPlayer.size) {
                        return false
                    } else {
                        // Pairs entries by index; e.g. [P1, P2] against [P1, P3] fails on the
                        // second pair, and [P1, P2] against [P2, P1] also fails because order
                        // matters. Two empty lists pass. Each entry is cast to PlayerModel.
                        val list = selectedPlayer.zip(otherSelectedPlayer)
                        if (list.isNotEmpty()) {
                            for (pair in list) {
                                val x = pair.first as PlayerModel
                                val y = pair.second as PlayerModel
                                if (x.playerGUID != y.playerGUID) {
                                    return false
                                }
                            }
                        }
                    }
                }
                // The remaining fields are checked in the same first-difference order, and true is
                // returned only when isPlayingXINotificationSent also matches.
                if (a.statusID != b.statusID) return false
                else if (a.teamNameShortLocal != b.teamNameShortLocal) return false
                else if (a.teamNameShortVisitor != b.teamNameShortVisitor) return false
                else if (a.userData != b.userData) return false
                else if (a.userInvitationCode != b.userInvitationCode) return false
                else if (a.userJoinLimit != b.userJoinLimit) return false
                else if (a.winningAmount != b.winningAmount) return false
                else return if (a.isPlayingXINotificationSent != b.isPlayingXINotificationSent) false else true
            }

            else -> {
                val a = oldItem as PlayerModel
                val b = newItem as PlayerModel
                // Beyond identity, a player row counts as changed when its selection state or its
                // participant's userGUID, name or colour changes.
                a.playerGUID == b.playerGUID && a.isSelected == b.isSelected &&
                        a.userGUID == b.userGUID && a.participantName == b.participantName &&
                        a.participantColor == b.participantColor
            }
        }
    }
}

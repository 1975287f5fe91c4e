/*
 * Tells DiffUtil how an old and a new list of PlayerModel differ, so a RecyclerView can animate
 * changes instead of redrawing every row. DiffUtil first pairs rows through areItemsTheSame, then
 * calls areContentsTheSame only for paired rows, and the two size methods bound the indices it
 * passes. Both lists are read by index throughout the diff and must not change while it runs.
 */
package app.contest.ui

import androidx.recyclerview.widget.DiffUtil
import com.bridadex.bridadex.models.PlayerModel

class PlayerDiffCallback(
    val oldList: ArrayList<PlayerModel>,
    val newList: ArrayList<PlayerModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(i1: Int, i2: Int): Boolean {
        // Relies on PlayerModel's equals, which is reference identity unless the model overrides
        // it; items judged different are reported as a removal plus an insertion rather than a
        // change.
        return oldList[i1] == newList[i2]
    }

    override fun areContentsTheSame(i1: Int, i2: Int): Boolean {
        // Compares field by field with ==; a difference in any listed field makes DiffUtil rebind
        // that row, while changes to fields not listed here leave the row undrawn.
        return (oldList[i1].playerGUID == newList[i2].playerGUID
                && (oldList[i1].isDuplicate == newList[i2].isDuplicate)
                && (oldList[i1].isSelected == newList[i2].isSelected)
                && (oldList[i1].isPlaying == newList[i2].isPlaying)
                && (oldList[i1].isSubstitute == newList[i2].isSubstitute)
                && (oldList[i1].matchID == newList[i2].matchID)
                && (oldList[i1].matchType == newList[i2].matchType)
                && (oldList[i1].matchTypeID == newList[i2].matchTypeID)
                && (oldList[i1].playerCountry == newList[i2].playerCountry)
                && (oldList[i1].playerID == newList[i2].playerID)
                && (oldList[i1].playerIDLive == newList[i2].playerIDLive)
                && (oldList[i1].seriesGUID == newList[i2].seriesGUID)
                && (oldList[i1].seriesID == newList[i2].seriesID)
                && (oldList[i1].teamGUID == newList[i2].teamGUID)
                && (oldList[i1].teamID == newList[i2].teamID)
                && (oldList[i1].isActive == newList[i2].isActive)
                && (oldList[i1].playerName == newList[i2].playerName)
                && (oldList[i1].playerPic == newList[i2].playerPic)
                && (oldList[i1].playerRole == newList[i2].playerRole)
                && (oldList[i1].playerSalary == newList[i2].playerSalary)
                && (oldList[i1].playerSalaryCredit == newList[i2].playerSalaryCredit)
                && (oldList[i1].playerSelectedPercent == newList[i2].playerSelectedPercent)
                && (oldList[i1].pointCredits == newList[i2].pointCredits)
                && (oldList[i1].pointsData == newList[i2].pointsData)
                && (oldList[i1].teamName == newList[i2].teamName)
                && (oldList[i1].teamNameShort == newList[i2].teamNameShort)
                && (oldList[i1].topPlayer == newList[i2].topPlayer)
                && (oldList[i1].userGUID == newList[i2].userGUID)
                && (oldList[i1].isSelected == newList[i2].isSelected)
                && (oldList[i1].userTeamID == newList[i2].userTeamID)
                && (oldList[i1].participantName == newList[i2].participantName)
                && (oldList[i1].participantColor == newList[i2].participantColor))
    }

    /**
     * DiffUtil passes i2 only in the range 0 until this size.
     */
    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}

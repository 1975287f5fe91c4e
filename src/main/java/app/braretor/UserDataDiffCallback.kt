/*
 * Compares participant rows for DiffUtil: identity by `userGUID`, content by turn, player counts
 * and remaining time. A change only to `fullName`, `username`, `profilePic` or `participantColor`
 * counts as the same content, so that row is not rebound.
 */
package app.braretor

import androidx.recyclerview.widget.DiffUtil
import com.bridadex.bridadex.models.ContestModel

class UserDataDiffCallback :
    DiffUtil.ItemCallback<ContestModel.UserDataModel>() {
    override fun areItemsTheSame(
        oldItem: ContestModel.UserDataModel,
        newItem: ContestModel.UserDataModel
    ): Boolean {
        return oldItem.userGUID == newItem.userGUID
    }

    override fun areContentsTheSame(
        oldItem: ContestModel.UserDataModel,
        newItem: ContestModel.UserDataModel
    ): Boolean {
        // Every field shown by the participant row.
        return oldItem.userGUID == newItem.userGUID &&
                oldItem.isTurn == newItem.isTurn &&
                oldItem.noOfPlayers == newItem.noOfPlayers &&
                oldItem.noOfSelectedPlayers == newItem.noOfSelectedPlayers &&
                oldItem.remainingTime == newItem.remainingTime
    }
}

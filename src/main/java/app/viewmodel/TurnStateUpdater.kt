/*
 * Moves the turn to the user named in a change-turn event, but only for the selected contest. It
 * clears isTurn on copies of every user, sets it on the first copy whose userGUID matches, and
 * publishes the result as a new SUCCESS ViewState in joinRoomState.
 */
package app.viewmodel

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ChangeTurnModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import app.network.ApiStatus
import app.network.ViewState

internal class TurnStateUpdater(
    private val viewModel: ContestViewModel,
) {
    suspend fun invoke(changeTurnModel: ChangeTurnModel?) {
        try {
            // A null event compares null with selectedGuid, so it passes only when selectedGuid is
            // also null.
            if (changeTurnModel?.contestGUID != viewModel.selectedGuid) return
            val currentResponse = viewModel.joinRoomState.value.data as? BaseResponse<JoinContestRoomModel>
            // A missing or wrongly typed response, or a null result, ends the update without
            // changes.
            val result = currentResponse?.result ?: return
            // Every user loses the turn.
            val updatedUsers = result.userData
                ?.map { userData ->
                    userData.copy(
                        isTurn = false
                    )
                }
                ?.toCollection(ArrayList()) ?: arrayListOf()
            // Only the first match takes the turn. An unknown userGUID leaves every user without
            // the turn.
            updatedUsers.firstOrNull { it?.userGUID == changeTurnModel?.userGUID }?.apply {
                isTurn = true
            }
            // The response copy keeps every field except result.userData. Any exception caught
            // below leaves the old state untouched.
            viewModel.joinRoomState.value = ViewState(
                ApiStatus.SUCCESS,
                currentResponse.copy(
                    result = result.copy(
                        userData = updatedUsers
                    )
                ),
                null,
                null
            )
        } catch (_: Exception) {
        }
    }
}

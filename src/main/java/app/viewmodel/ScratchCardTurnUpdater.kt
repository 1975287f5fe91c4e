/*
 * Rebuilds the join-room state so that only the user whose scratchCardNumber is "1" holds the
 * turn, and stamps userIndex and a zero selection count on every user. It reads joinRoomState,
 * copies the user list, and publishes a fresh SUCCESS ViewState that wraps a copied response. When
 * there is no response or result, nothing changes.
 */
package app.viewmodel

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.JoinContestRoomModel
import app.network.ApiStatus
import app.network.ViewState

internal class ScratchCardTurnUpdater(
    private val viewModel: ContestViewModel,
    private val userIndex: Int?,
) {
    suspend fun invoke() {
        try {
            // The generic cast is unchecked. A null value or a non-BaseResponse value yields null,
            // and then the next line returns.
            val currentResponse = viewModel.joinRoomState.value.data as? BaseResponse<JoinContestRoomModel>
            val result = currentResponse?.result ?: return
            // Every user gets the same noOfPlayers, possibly null, loses the turn and has
            // noOfSelectedPlayers reset to 0.
            val updatedUsers = result.userData
                ?.map { userData ->
                    userData.copy(
                        isTurn = false,
                        noOfPlayers = userIndex,
                        noOfSelectedPlayers = 0
                    )
                }
                ?.toCollection(ArrayList()) ?: arrayListOf()
            // Example: users A ("2") and B ("1") with userIndex 3 both get noOfPlayers 3 and 0
            // selected, then only B gets the turn. If no user matches, nobody has the turn.
            updatedUsers.firstOrNull { it?.scratchCardNumber == "1" }?.apply {
                isTurn = true
            }
            // Assigning a new ViewState, rather than mutating the old one, makes observers see the
            // change. Any exception swallowed below leaves the previous state in place.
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

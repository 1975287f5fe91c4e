/*
 * Publishes joinRoomState twice: first with userData as the result, then with every turn cleared,
 * noOfPlayers set from authToken, and the turn given to card "1".
 */
package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel

suspend fun JoinContestRoomCoroutine(
    viewModel: ContestViewModel,
    userData: ArrayList<ContestModel.UserDataModel>,
    contestRoomId: String,
    authToken: Int?
) {
    // If joinRoomState holds no data, both steps leave data null and colorParticipants never runs.
    try {
        // publish SUCCESS with the given participants
        viewModel.joinRoomState.value = ViewState(
            status = ApiStatus.SUCCESS,
            data = viewModel.joinRoomState.value
                .data?.let { data ->
                    viewModel.colorParticipants(userData, contestRoomId)
                    // Replaces result with a new JoinContestRoomModel holding only userData, after
                    // colorParticipants has run.
                    data.copy(
                        result = JoinContestRoomModel(
                            userData = userData
                        )
                    )
                }
        )

        // reset every turn, then give the turn to scratch card "1"
        viewModel.joinRoomState.value.data?.let { base ->
            (base.result as? JoinContestRoomModel)?.let { room ->
                val participants: ArrayList<ContestModel.UserDataModel>? =
                    ArrayList<ContestModel.UserDataModel>(
                        room.userData?.map { it.copy(isTurn = false, noOfPlayers = authToken, noOfSelectedPlayers = 0) }
                            ?: emptyList()
                    )
                // The entries are fresh copies, so setting isTurn changes only this list; with no
                // card "1", no participant holds the turn.
                participants?.firstOrNull { scratchCard ->
                    scratchCard?.scratchCardNumber == "1"
                }?.isTurn = true
                // Re-reads the state so the other room fields from the first step survive, with
                // only userData swapped.
                viewModel.joinRoomState.value = ViewState(
                    status = ApiStatus.SUCCESS,
                    data = viewModel
                        .joinRoomState
                        .value
                        .data
                        ?.copy(
                            result = room.copy(
                                userData = participants,
                            )
                        )
                )
            }
        }
    } catch (e: Exception) {
    }
}

package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun ContestViewModel.applyPlayersResponseJob(
    selectedPlayer: SelectedPlayerModel?,
    isDeselect: Boolean
) {
    // A null selectedPlayer yields a null contestGUID, so processing continues only when
    // selectedGuid is also null.
    try {
        // Fast-exit if this selection response isn't for the active contest.
        if (selectedPlayer?.contestGUID != selectedGuid) return

        // Without loaded players there is nothing to update, so the selection is ignored.
        val currentPlayersData = playersResponseState.value.data ?: return
        var updatedPlayersModel = currentPlayersData.result ?: return

        val savedSelectedInfoList = withContext(Dispatchers.Default) {
            // Records are copied so the edits below never change objects still held by the current
            // state.
            val recordsCopy = updatedPlayersModel.records.map { it.copy() }
            val updatedPlayersFast = recordsCopy.toMutableList()

            // Find the specific player we just selected or deselected and update their state
            val selectedPlayerFast = updatedPlayersFast.firstOrNull { it.playerGUID == selectedPlayer?.playerGUID }
            // If no record matches the player, the list is re-emitted unchanged.
            selectedPlayerFast?.apply {
                if (isDeselect) {
                    userGUID = null
                    isSelected = "No"
                    participantName = null
                    participantColor = 0
                } else {
                    userGUID = selectedPlayer?.userGUID
                    isSelected = "Yes"
                    // The pair supplies participant name first, then color.
                    val info = buildParticipantInfo(selectedPlayer?.userGUID)
                    participantName = info.first
                    participantColor = info.second
                }
            }

            updatedPlayersFast
        }

        // Update the UI state with a fresh instance
        val finalResponse = playersResponseState.value.data?.copy(result = updatedPlayersModel.copy(records = savedSelectedInfoList.toMutableList() as ArrayList<PlayerModel>))
        val freshSuccessState = ViewState(ApiStatus.SUCCESS, finalResponse, null, null)

        // Resetting to INITIATE first makes the success value a distinct update, so it is not
        // skipped as equal to the previous one (PlayerModel equals by GUID only); the collectors
        // run before the success is set, or they would only see a success equal to the last.
        playersResponseState.value = ViewState(ApiStatus.INITIATE, null, null, null)
        try {
            yield()
        } finally {
            playersResponseState.value = freshSuccessState
        }
    } catch (e: Exception) {
        // Failures leave the current state untouched.
    }
}

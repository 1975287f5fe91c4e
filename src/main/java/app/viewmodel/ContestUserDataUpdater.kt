/*
 * Sets noOfSelectedPlayers on each user in the join-room result to the count that
 * countPlayersByGuid gives for that user's GUID. It then publishes the updated result as a SUCCESS
 * state.
 */
package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState

class ContestUserDataUpdater(
    private val viewModel: app.viewmodel.ContestViewModel
) {
    operator fun invoke() {
        try {
            val current = viewModel.joinRoomState.value.data
            // Nothing is written when data or result is null.
            val models = current?.result ?: return
            val list = models.userData?.map { user ->
                val count = app.viewmodel.ContestViewModel.countPlayersByGuid(viewModel, user.userGUID)
                user.copy(noOfSelectedPlayers = count)
            }?.let { ArrayList(it) }
            val latest = viewModel.joinRoomState.value.data
            viewModel.joinRoomState.value = ViewState(
                ApiStatus.SUCCESS,
                latest?.copy(result = models.copy(userData = list)),
                null,
                null
            )
        } catch (_: Exception) { }
    }
}

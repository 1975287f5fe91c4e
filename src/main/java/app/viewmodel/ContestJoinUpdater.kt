package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState

class ContestJoinUpdater(
    private val viewModel: app.viewmodel.ContestViewModel,
    private val contestId: Int?,
    private val roomId: Int?
) {
    /**
     * Sets the given contest and room ids and a fresh player count on every user. Any exception
     * leaves the state unchanged.
     */
    fun invoke() {
        try {
            val current = viewModel.joinRoomState.value.data
            // With no result yet there is nothing to update.
            val models = current?.result ?: return
            val list = models.userData?.map { user ->
                val count = user?.let {
                    app.viewmodel.ContestViewModel.countPlayersByGuid(viewModel, it.userGUID)
                }
                user?.copy(contestId = contestId, playerCount = count, roomId = roomId)
            }?.let { ArrayList(it) } ?: ArrayList()
            // Re-read so the write keeps the newest wrapper; if it is now null, data becomes null.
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

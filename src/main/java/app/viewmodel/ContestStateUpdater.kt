/*
 * Applies a reconnect sync snapshot to the contest view model. It reads the latest chatState value
 * rather than its argument. If that value holds a SyncJoinContestAfterReconnectModel for the
 * selected contest, it flags the current-turn user in joinRoomState and re-selects every listed
 * player.
 */
package app.viewmodel

import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.models.SelectedPlayerModel
import com.bridadex.bridadex.models.SyncJoinContestAfterReconnectModel
import java.util.ArrayList

internal class ContestStateUpdater(
    private val viewModel: ContestViewModel
) {
     suspend operator fun invoke(value: ViewState<Any?>) {
        try {
            val resultData = viewModel.chatState.value.data as? BaseResponse
            val model = resultData?.result as? SyncJoinContestAfterReconnectModel ?: return
            // Snapshots for any other contest end the call before any state changes.
            if (model.contestGUID != viewModel.selectedGuid) return

            val joinData = viewModel.joinRoomState.value.data as? BaseResponse
            val joinModel = joinData?.result as? JoinContestRoomModel
            if (joinData != null && joinModel != null) {
                // Every user is copied with isTurn cleared, so at most one is
                // flagged below; null userData gives an empty list.
                val userData = joinModel.userData?.map { it.copy(isTurn = false) }?.toCollection(ArrayList())
                    ?: ArrayList()

                // Only the first user whose userGUID equals currentTurn is matched. If no user
                // matches, every user keeps isTurn false.
                val updatedUserData = userData.find { it?.userGUID ==  model.currentTurn }

                updatedUserData?.isTurn = true

                // The copied response keeps every other field of joinData and swaps in only the
                // rebuilt user list.
                val newData = joinData.copy(
                    result = joinModel.copy(userData = userData)
                )

                viewModel.joinRoomState.value = ViewState(
                    status = ApiStatus.SUCCESS,
                    data = newData
                )
            }

            // This loop runs outside the joinData check, so players are still re-selected when the
            // room state was missing or of another type.
            model.users?.forEach { user ->
                user?.players?.forEach { player ->
                    if (player != null) {
                        viewModel.selectPlayer(SelectedPlayerModel(model.contestGUID, player.playerGUID, user?.userGUID), false)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while syncing the reconnect state are ignored.
        }
    }

}

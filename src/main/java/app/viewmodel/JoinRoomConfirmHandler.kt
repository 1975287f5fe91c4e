package app.viewmodel

import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.UserJoinRoomConfirmModel
import app.network.ApiStatus
import app.network.ViewState

internal class JoinRoomConfirmHandler(
    private val viewModel: ContestViewModel
) {
    /**
     * Replaces the result only when updateState already holds a UserJoinRoomConfirmModel;
     * otherwise nothing changes.
     */
    suspend operator fun invoke(value: UserJoinRoomConfirmModel) {
        try {
            // Get current BaseResponse from updateState
            val currentData = viewModel.updateState.value.data as? BaseResponse ?: return

            // Only proceed if result is not null
            if ((currentData.result as? UserJoinRoomConfirmModel) != null) {
                // copy keeps the other response fields and swaps only result.
                val newData = currentData.copy(result = value)

                // Status becomes SUCCESS whatever it was before.
                viewModel.updateState.value = ViewState(
                    status = ApiStatus.SUCCESS,
                    data = newData
                )
            }
        } catch (e: Exception) {
            // Failures while updating the join confirmation are ignored.
        }
    }
}

/*
 * Turns a ViewState from the network layer into one of five screen states, keeping only the
 * message for errors and only the payload for success.
 */
package app.contest

import app.network.ApiStatus
import app.network.ViewState

/** What the contest list screen shows for the state of its contest request. */
sealed class ContestUiState {
    object Initial : ContestUiState()
    object Loading : ContestUiState()
    object NoInternet : ContestUiState()
    class Error(val message: String?) : ContestUiState()
    class Success(val data: Any?) : ContestUiState()

    companion object {
        /**
         * The when names every ApiStatus value with no else, so a new status must be mapped here
         * before this compiles; a ViewState with status CLIENT_ERROR and message "Timeout" becomes
         * Error("Timeout"), while INITIATE and IDLE both give Initial.
         */
        fun from(state: ViewState<*>): ContestUiState = when (state.status) {
            ApiStatus.INITIATE, ApiStatus.IDLE -> Initial
            ApiStatus.LOADING -> Loading
            ApiStatus.NETWORK_ERROR -> NoInternet
            ApiStatus.ERROR, ApiStatus.CLIENT_ERROR -> Error(state.message)
            ApiStatus.SUCCESS -> Success(state.data)
        }
    }
}

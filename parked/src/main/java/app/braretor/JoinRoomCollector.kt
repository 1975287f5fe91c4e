package app.braretor

import android.view.View
import app.binding.ActivityPlayersBinding
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import kotlinx.coroutines.flow.FlowCollector
import app.network.ViewState

/**
 * Applies join-room results: it stores the room model, pushes its user data to the adapter, and
 * toggles the your-turn label.
 */
class JoinRoomCollector(
    val activity: BrareTorActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as ViewState<BaseResponse>
        // Status ordinals: 1 = success, 2 = error, 3 = loading
        when (state.status.ordinal) {
            1 -> {
                // Exceptions are swallowed so that a bad result does not cancel the collection.
                try {
                    val data = state.data
                    if (data != null) {
                        // This overwrites the stored model on every success, even when the result
                        // is null or has no user data.
                        activity.joinContestRoomModel = data.getResult() as JoinContestRoomModel?
                        val result = data.getResult() as JoinContestRoomModel?
                        if (result?.getUserData()?.isNotEmpty() == true) {
                            val roomModel = activity.joinContestRoomModel
                            if (roomModel != null) {
                                val result1 = data.getResult() as JoinContestRoomModel?
                                roomModel.setUserData(result1?.getUserData())
                                val userDataLocal = roomModel.getUserData()
                                if (userDataLocal != null) {
                                    activity.mPlayersAdapter?.updateUserData(userDataLocal)
                                    val txtYourTurn = (activity.getBinding() as ActivityPlayersBinding).txtYourTurn
                                    var match: ContestModel.UserDataModel? = null
                                    // Takes the first entry matching the current user's GUID. Null
                                    // entries never match. If no entry matches, the label is
                                    // hidden.
                                    for (item in userDataLocal) {
                                        if (item?.getUserGUID() == activity.getPreferenceManager().getUserGUID()) {
                                            match = item
                                            break
                                        }
                                    }
                                    // The label is visible only on the user's turn, and never when
                                    // the screen was opened from a contest.
                                    txtYourTurn.visibility =
                                        if (match?.isTurn() == true && !activity.isFromContest) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            // Errors and loading leave the screen unchanged.
            2, 3 -> {}
            else -> {
                state.data?.let { it.getMessage() }
            }
        }
    }
}

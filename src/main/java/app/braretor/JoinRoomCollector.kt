/*
 * Handles the join-room state stream for the players screen. On success it stores the
 * JoinContestRoomModel on the activity, passes its user list to the participant adapter, and shows
 * the your-turn label only when the signed-in user's entry has its turn. Error and loading states
 * change nothing. Any exception while handling a success is swallowed, which leaves the screen as
 * it was.
 */
package app.braretor

import android.view.View
import app.binding.ActivityPlayersBinding
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import kotlinx.coroutines.flow.FlowCollector
import app.network.ViewState

class JoinRoomCollector(
    val activity: BrareTorActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as ViewState<BaseResponse<*>>
        // Status ordinals: 1 = success, 2 = error, 3 = loading
        when (state.status.ordinal) {
            1 -> {
                try {
                    val data = state.data
                    if (data != null) {
                        // The model is stored even when its user list is null or empty; only the
                        // list display below is skipped in that case.
                        activity.model1 = data.result as JoinContestRoomModel?
                        val result = data.result as JoinContestRoomModel?
                        if (result?.userData?.isNotEmpty() == true) {
                            val roomModel = activity.model1
                            if (roomModel != null) {
                                val result1 = data.result as JoinContestRoomModel?
                                roomModel.userData = result1?.userData
                                val userDataLocal = roomModel.userData
                                if (userDataLocal != null) {
                                    activity.participantAdapter?.submitList(userDataLocal)
                                    val txtYourTurn = (activity.binding as ActivityPlayersBinding).txtYourTurn
                                    var match: ContestModel.UserDataModel? = null
                                    // The first entry whose userGUID equals the stored user GUID
                                    // wins; with no match the label ends up hidden.
                                    for (item in userDataLocal) {
                                        if (item?.userGUID == activity.preferenceManager.getUserGuId()) {
                                            match = item
                                            break
                                        }
                                    }
                                    // Example: a matched entry with isTurn true on a screen where
                                    // isFrom is false shows the label; the same entry with isFrom
                                    // true, or with isTurn false, hides it.
                                    txtYourTurn.visibility =
                                        if (match?.isTurn == true && !activity.isFrom) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            2, 3 -> {}
            else -> {
                state.data?.let { it.message }
            }
        }
    }
}

/*
 * Turns ViewState emissions from the waiting screen's flows into actions on WaitingActivity. Mode
 * 0 handles the game-state flow: errors become dialogs, and a 200 response finishes the activity.
 * Any other mode handles the join-room flow. It stores the room model and asks for room data again
 * after an error. It exits on 208 or unusable data and keeps fetching while the room is not full.
 * Once the room is full, it finds the current user's entry and schedules the scratch card. Each
 * emission is cast to ViewState, so a null or other value throws.
 */
package waiting

import android.os.Handler
import android.os.Looper
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiStatus as Status
import app.network.ViewState
import app.lifecycle.StringIds
import app.utils.AppUtils

/**
 * The mode picks the branch: 0 is the game-state path, and every other value takes the join-room
 * path. The two observers pass 0 and 1.
 */
class ResultCollector(
    private val activity: WaitingActivity,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as ViewState<*>
                when (state.status) {
                    // A loading state changes nothing on screen.
                    Status.LOADING -> {
                        (state.data as BaseResponse<*>?)?.message
                    }
                    Status.ERROR -> {
                        val throwable = state.throwable
                        // An error without a throwable is ignored. Otherwise AppUtils builds the
                        // message from the throwable and the activity context.
                        if (throwable != null) {
                            activity.showErrorDialog(AppUtils.getErrorMessage(activity.context, throwable))
                        }
                    }
                    Status.SUCCESS -> {
                        val response = state.data as BaseResponse<*>?
                        if (response != null) {
                            // Only code 200 finishes the activity. Other codes show the server
                            // message, and a null message or null body shows nothing.
                            if (response.responseCode == 200) {
                                activity.finish()
                            } else {
                                val message = response.message
                                if (message != null) {
                                    activity.showErrorDialog(message)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val state = value as ViewState<*>
                when (state.status) {
                    Status.LOADING -> {
                        (state.data as BaseResponse<*>?)?.message
                    }
                    Status.ERROR -> {
                        val throwable = state.throwable
                        // On a join-room error with a throwable, no dialog appears; the room data
                        // is requested again, so this flow can emit another state.
                        if (throwable != null) {
                            AppUtils.getErrorMessage(activity.context, throwable)
                            activity.fetchRoomData()
                        }
                    }
                    Status.SUCCESS -> {
                        val response = state.data as BaseResponse<*>?
                        if (response != null) {
                            // The result is stored before the code is checked, so a 208 or failed
                            // response also overwrites the activity's model, with null if there is
                            // no result. A result of another type throws here, outside the try.
                            activity.joinContestRoomModel = response.result as JoinContestRoomModel?
                            // 208: no opponents were found for the room
                            if (response.responseCode == 208) {
                                val message = response.message
                                // For example, a 208 with a null or empty message shows the
                                // no-opponents string, while a non-empty message is shown as is.
                                // Either way the screen exits.
                                val text = (if (!response.message.isNullOrEmpty()) message else null)
                                    ?: activity.getString(StringIds.no_opponents_found_please_try_again_later)
                                activity.showErrorAndExit(text)
                                return
                            } else {
                                val model = activity.joinContestRoomModel
                                // If the code is not 200 or there is no model, the server message
                                // is shown and emit returns. If that message is null, control
                                // falls through to the generic something_want_wrong exit at the
                                // end.
                                if (response.responseCode != 200 || model == null) {
                                    val message2 = response.message
                                    if (message2 != null) {
                                        activity.showErrorDialog(message2)
                                        return
                                    }
                                } else {
                                    // Any exception thrown while handling a full or open room is
                                    // caught, and emit returns after this block either way.
                                    try {
                                        // A full room ends polling. A room that is not full goes
                                        // to the else branch, which refreshes the slots and
                                        // fetches again.
                                        if (model.isFull) {
                                            val model2 = activity.joinContestRoomModel
                                            // A full room with a null or empty player list is
                                            // treated as an error, and the screen exits.
                                            if (!model2?.userData.isNullOrEmpty()) {
                                                activity.populatePlayerSlots()
                                                val joinContestRoom2 = activity.joinContestRoomModel
                                                // The current user's entry among the room's players
                                                val userDataModel = joinContestRoom2?.userData?.firstOrNull { player ->
                                                    player?.userGUID.equals(
                                                        activity.preferenceManager.getUserGuId(),
                                                        true
                                                    )
                                                }
                                                if (userDataModel != null) {
                                                    // 2000 ms later, after the slots have been
                                                    // populated, the scratch card opens and the room
                                                    // job (if it was started) is cancelled.
                                                    Handler(Looper.getMainLooper()).postDelayed(
                                                        {
                                                            // The dialog is shown from the activity's lifecycle
                                                            // scope. If that scope is already cancelled, the
                                                            // block does not run.
                                                            activity.lifecycleScope.launch {
                                                                ScratchCardDialog(activity, userDataModel).show()
                                                            }
                                                            activity.roomPollingJob?.cancel()
                                                        },
                                                        2000L
                                                    )
                                                } else {
                                                    val string = activity.getString(StringIds.something_want_wrong)
                                                    activity.showErrorAndExit(string)
                                                }
                                            } else {
                                                val string2 = activity.getString(StringIds.something_want_wrong)
                                                activity.showErrorAndExit(string2)
                                            }
                                        } else {
                                            // Each non-full success triggers another fetch, so
                                            // polling continues until the room fills or an exit
                                            // path is taken.
                                            activity.populatePlayerSlots()
                                            activity.fetchRoomData()
                                        }
                                    } catch (e: Exception) {
                                    }
                                    // Returning here keeps a handled 200 response from reaching
                                    // the generic exit below.
                                    return
                                }
                            }
                        }
                        // Reached when the response body is null, or when a non-208 failure
                        // carries a null message.
                        val string3 = activity.getString(StringIds.something_want_wrong)
                        activity.showErrorAndExit(string3)
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * Feeds each joinRoomState emission to a JoinRoomCollector, suspending while collection runs.
 */
package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class StateFlowCollectorLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.mContestViewModel.joinRoomState.collect(JoinRoomCollector(activity))
    }
}

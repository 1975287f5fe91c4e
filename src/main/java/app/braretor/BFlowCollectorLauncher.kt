/*
 * Feeds each roomState emission to a PlayersStateCollector built with 4, suspending while
 * collection runs.
 */
package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class BFlowCollectorLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.mContestViewModel.roomState.collect(PlayersStateCollector(activity, 4))
    }
}

/*
 * Feeds each roomStatusEvents emission to a PlayersStateCollector built with 2, suspending while
 * collection runs.
 */
package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class PlayerFlowCollectorLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.mContestViewModel.roomStatusEvents.collect(PlayersStateCollector(activity, 2))
    }
}

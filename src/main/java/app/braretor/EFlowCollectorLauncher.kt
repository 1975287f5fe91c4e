/*
 * Feeds each updateState emission to a PlayersStateCollector built with 6, suspending while
 * collection runs.
 */
package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class EFlowCollectorLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.mContestViewModel.updateState.collect(PlayersStateCollector(activity, 6))
    }
}

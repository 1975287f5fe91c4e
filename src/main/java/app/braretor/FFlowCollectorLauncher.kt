/*
 * Feeds each chatState emission to a PlayersStateCollector built with 5, suspending while
 * collection runs.
 */
package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class FFlowCollectorLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.mContestViewModel.chatState.collect(PlayersStateCollector(activity, 5))
    }
}

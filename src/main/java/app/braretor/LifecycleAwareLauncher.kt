/*
 * Collects playersResponseState into a PlayersStateCollector built with 3 only while the activity
 * is at least STARTED. repeatOnLifecycle cancels the collection on stop and starts a fresh one on
 * the next start.
 */
package app.braretor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

internal class LifecycleAwareLauncher(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        // Does nothing once the lifecycle is destroyed
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.mContestViewModel.playersResponseState.collect(PlayersStateCollector(activity, 3))
        }
    }
}

/*
 * Passes each game-state flow emission to a mode-0 ResultCollector until collection ends or is
 * cancelled.
 */
package waiting

import com.bridadex.bridadex.ui.waiting.WaitingActivity

class GameStateObserver(private val activity: WaitingActivity) {

    suspend fun observe() {
        activity.mContestViewModel.gameStateFlow.collect(ResultCollector(activity, 0))
    }
}

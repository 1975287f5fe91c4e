package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity

/**
 * Collects the contest view model's shared state flow with the branch 0 collector.
 */
suspend fun BrareTorActivity.collectPlayersFlow() {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    mContestViewModel.contestState
        .collect(PlayersStateCollector(this@collectPlayersFlow, 0))
}

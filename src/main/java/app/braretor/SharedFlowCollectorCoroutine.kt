package app.braretor

import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import app.viewmodel.ContestPlayersViewModel

/**
 * Collects the players view model's load state with the branch 1 collector.
 */
suspend fun BrareTorActivity.collectSharedFlow() {
    viewModel
        .loadPlayersState
        .collect(PlayersStateCollector(this@collectSharedFlow, 1))
}

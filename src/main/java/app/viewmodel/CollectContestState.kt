/*
 * Collects chatState and runs a fresh ContestStateUpdater for each emission; collectLatest cancels
 * an unfinished update when a newer value arrives.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class CollectContestState(
    private val viewModel: ContestViewModel
) {
     suspend operator fun invoke() {
        viewModel.chatState.collectLatest {
            ContestStateUpdater(viewModel)(it)
        }
    }
}

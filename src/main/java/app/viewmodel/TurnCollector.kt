/*
 * Feeds every chatEvents emission to TurnStateUpdater. Because collectLatest is used, a new event
 * cancels an update that is still running for the previous one.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class TurnCollector(
    private val viewModel: ContestViewModel,
) {
    suspend fun invoke(input: Unit) {
        viewModel.chatEvents.collectLatest {
            TurnStateUpdater(viewModel).invoke(it)
        }
    }
}

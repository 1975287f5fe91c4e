/*
 * Calls selectPlayer(value, true) for each winnerEvents value, and a newer value cancels the
 * previous call if it is still running.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collectLatest

class ContestUpdatesCollector(
    private val viewModel: app.viewmodel.ContestViewModel
) {
    suspend operator fun invoke() {
        viewModel.winnerEvents.collectLatest { viewModel.selectPlayer(it, true) }
    }
}

/*
 * Hands each roomStatusEvents value to PlayerSelectionLambda. collectLatest cancels a handler that
 * is still running when a newer value arrives.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class UpdateCollector(
    private val owner: ContestViewModel
) {
    suspend fun run() {
        owner.roomStatusEvents.collectLatest { PlayerSelectionLambda(owner, null).invoke(it, null) }
    }
}

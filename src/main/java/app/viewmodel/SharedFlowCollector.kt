package app.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class SharedFlowCollector(
    private val repository: ContestViewModel,
) {
    suspend operator fun invoke() {
        // A newer event cancels any still-running handling of the previous one.
        repository.errorEvents.collectLatest(ContestEventHandler(repository))
    }
}

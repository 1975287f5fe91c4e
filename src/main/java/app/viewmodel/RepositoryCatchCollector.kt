/*
 * Runs CreateFcmTokenFlow against the players view model's repository with the given params, with
 * upstream work moved to the IO dispatcher. Upstream exceptions go to CatchErrorCollector and
 * emitted values go to SecondarySuccessCollector, and both get the same tag 1.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.CreateFcmTokenFlow

internal class RepositoryCatchCollector(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * Suspends until the flow completes and ignores its input. catch only covers operators above
     * it, so exceptions thrown inside SecondarySuccessCollector are not caught here.
     */
    suspend fun invoke(input: Unit) {
        // CreateFcmTokenFlow runs on IO; an upstream failure goes to resultState as ERROR.
        CreateFcmTokenFlow(repository.repository, params)
            .flowOn(Dispatchers.IO)
            .catch { CatchErrorCollector(repository, null, 1).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(repository, 1))
    }
}

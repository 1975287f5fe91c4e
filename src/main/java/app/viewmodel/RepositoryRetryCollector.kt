/*
 * Runs UserSignInFlow against the players view model's repository with the given params, with
 * upstream work moved to the IO dispatcher. Upstream exceptions go to CatchErrorCollector and
 * emitted values go to SecondarySuccessCollector, and both get tag 18.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.UserSignInFlow

internal class RepositoryRetryCollector(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * Suspends until sign-in completes and ignores its input. catch only covers operators above
     * it, so exceptions thrown inside SecondarySuccessCollector are not caught here.
     */
    suspend fun invoke(input: Unit) {
        // UserSignInFlow runs on IO; an upstream failure goes to loginState as ERROR.
        UserSignInFlow(repository.repository, params)
            .flowOn(Dispatchers.IO)
            .catch { CatchErrorCollector(repository, null, 18).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(repository, 18))
    }
}

/*
 * Collects GetProfileFlow from the owner's repository on the IO dispatcher, passing results to
 * SecondarySuccessCollector and failures to CatchErrorCollector, both with code 3.
 */
package app.viewmodel

import app.contest2.GetProfileFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun pageLoader(owner: ContestPlayersViewModel, cache: HashMap<String, Any?>) = GetProfileFlow(owner.repository, cache)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(owner, null, 3).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(owner, 3))

/*
 * Collects selectPlayersFlow on the IO dispatcher, sending upstream errors to ErrorStateLambdaB
 * and each value to PrimarySuccessCollector, both given 8; the call suspends until the flow
 * completes.
 */
package app.viewmodel

import app.contest2.selectPlayersFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun ContestViewModel.collectContestData(params: HashMap<String, Any?>) {
    repository.selectPlayersFlow(params = params).flowOn(Dispatchers.IO)
        .catch { ErrorStateLambdaB(this@collectContestData, null, 8).invoke(this, it, null) }
        .collect(PrimarySuccessCollector(this, 8))
}

/*
 * Collects WithdrawalsTransactionFlow for the source view model, sending values to
 * SuccessStateCollector and failures to ErrorStateLambda.
 */
package app.viewmodel

import app.contest2.WithdrawalsTransactionFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun leaderboardLoader(source: ContestFeatureViewModel, cache: HashMap<String, Any?>) = WithdrawalsTransactionFlow(source.apiRepository, cache)
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambda(source, null, 8).invoke(this, it, null) }
        .collect(SuccessStateCollector(source, 8))

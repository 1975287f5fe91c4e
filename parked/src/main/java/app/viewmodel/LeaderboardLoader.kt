package app.viewmodel

import app.contest2.WithdrawalsTransactionFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Only the producer runs on IO. The catch sees upstream failures but not ones thrown while
 * collecting. Both stages get code 8.
 */
suspend fun leaderboardLoader(source: ContestRepository, cache: HashMap<String, Any?>) = flow(WithdrawalsTransactionFlow(source.apiRepository, cache))
        .flowOn(Dispatchers.IO)
        .catch(ContestErrorHandler(source, 8))
        .collect(ContestResultCollector(source, 8))

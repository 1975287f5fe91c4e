package app.viewmodel

import app.contest2.UpdateBankDetailsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The payload goes to the producer as given. The producer runs on IO, and both stages get code 9.
 */
suspend fun playersLoader(source: ContestRepository, cache: HashMap<String, Any?>, payload: ArrayList<String>) = flow(UpdateBankDetailsFlow(source.apiRepository, cache, payload))
        .flowOn(Dispatchers.IO)
        .catch(ContestErrorHandler(source, 9))
        .collect(ContestResultCollector(source, 9))

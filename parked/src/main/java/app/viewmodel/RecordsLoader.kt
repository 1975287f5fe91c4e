package app.viewmodel

import app.contest2.VerifyOtpPhoneFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * IO applies upstream only. The catch misses collector failures. Handler and collector share code
 * 16.
 */
suspend fun recordsLoader(owner: ContestRoomRepository, cache: HashMap<String, Any?>) = flow(VerifyOtpPhoneFlow(owner.repository, cache))
        .flowOn(Dispatchers.IO)
        .catch(ContestCatchHandler(owner, 16))
        .collect(ContestCollector(owner, 16))

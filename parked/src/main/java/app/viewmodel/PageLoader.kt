package app.viewmodel

import app.contest2.GetProfileFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * IO applies upstream only. The catch misses collector failures. Handler and collector share code
 * 3.
 */
suspend fun pageLoader(owner: ContestRoomRepository, cache: HashMap<String, Any?>) = flow(GetProfileFlow(owner.repository, cache))
        .flowOn(Dispatchers.IO)
        .catch(ContestCatchHandler(owner, 3))
        .collect(ContestCollector(owner, 3))

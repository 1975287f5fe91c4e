package app.viewmodel

import app.contest2.ApplyPromoCodeSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * IO applies upstream only. The catch misses collector failures. Handler and collector share code
 * 0.
 */
suspend fun listLoader(source: ResultViewModel, cache: HashMap<String, Any?>) = flow(ApplyPromoCodeSuspend(source.remoteSource, cache))
        .flowOn(Dispatchers.IO)
        .catch(ListErrorHandler(source, 0))
        .collect(ContestViewHolder(source, 0))

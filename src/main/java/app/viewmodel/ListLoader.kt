/*
 * Puts each state from the ApplyPromoCodeSuspend flow straight into couponState, and turns any
 * upstream failure into an ERROR state that carries the throwable.
 */
package app.viewmodel

import app.contest2.ApplyPromoCodeSuspend
import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun listLoader(source: ResultViewModel, cache: HashMap<String, Any?>) = ApplyPromoCodeSuspend(source.remoteSource, cache)
        .flowOn(Dispatchers.IO)
        .catch { source.couponState.value = ViewState(ApiStatus.ERROR, null, null, it) }
        .collect { source.couponState.value = it }

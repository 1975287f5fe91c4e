/*
 * Routes each emitted value by kind, casting target and source to types chosen by that kind.
 * Depending on the kind, it wraps paged data with a captured scope, passes hints to a page loader
 * or tags them with a generation id, retries failed loads, filters hints by prefetch distance,
 * resolves values through a mapper, or hands an action to a state reducer. Kinds with no branch,
 * such as 6, ignore the value.
 */
package app.flow

import app.core.StateTarget
import app.functions.ValueMapper
import app.state.StateAction
import app.state.StateReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.FlowCollector

/**
 * The androidx.paging PageFetcher internals (kinds 0 to 5) and an unidentified state reducer
 * (kind 7) that the release build merged into app.flow.ResultCollector.
 */
class ResultCollector(
    val kind: Int,
    val target: Any,
    val source: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> run {
                (target as FlowCollector<Any?>).emit(
                    ScopedPagedData((source as CapturedFlow).captured as CoroutineScope, value as PagedData)
                )
            }

            // The load kind comes from source, and emit suspends until loadForHint returns.
            1 -> run {
                (target as PageLoader).loadForHint(source as LoadKind, value as GenerationalHint)
            }

            2 -> run {
                (target as FlowCollector<Any?>).emit(
                    GenerationalHint((source as GenerationHolder).generationId, value as ScrollHint)
                )
            }

            3 -> run {
                val task = target as RetryTask
                val holder = task.owner.loader.stateHolder
                // Snapshot the load states and apply the loader settings under the state lock
                val loadStates = holder.mutex.withLock {
                    val state = holder.state
                    val snapshot = state.loadStates
                    state.applySettings(task.owner.loader.settings)
                    snapshot
                }

                // All three checks read the loadStates value taken above rather than re-reading
                // the state, and refresh is retried first.
                if (loadStates.refresh is LoadError) {
                    val refreshHolder = task.owner.loader.stateHolder
                    refreshHolder.mutex.withLock {
                        task.owner.loader.prepareRetry(refreshHolder.state, LoadKind.REFRESH)
                    }
                    // Refresh is retried with no hint, then the lock is taken again to see whether
                    // the retry left refresh in an error.
                    task.owner.loader.retryLoad(LoadKind.REFRESH, null)
                    val statusHolder = task.owner.loader.stateHolder
                    val refreshStatus = statusHolder.mutex.withLock {
                        statusHolder.state.loadStates.get(LoadKind.REFRESH)
                    }
                    // Hint consumption in the given scope starts only once refresh is out of
                    // error, for example after a successful retry.
                    if (refreshStatus !is LoadError) {
                        task.owner.loader.startConsumingHints(source as CoroutineScope)
                    }
                }

                if (loadStates.prepend is LoadError) {
                    val prependHolder = task.owner.loader.stateHolder
                    prependHolder.mutex.withLock {
                        task.owner.loader.prepareRetry(prependHolder.state, LoadKind.PREPEND)
                    }
                    val hintHolder = task.owner.loader.stateHolder
                    val hint = hintHolder.mutex.withLock {
                        // The hint stored when prepend failed is reused; it may be null, and
                        // retryLoad then receives null.
                        hintHolder.state.failedHints[LoadKind.PREPEND] as ScrollHint?
                    }
                    task.owner.loader.retryLoad(LoadKind.PREPEND, hint)
                }

                if (loadStates.append is LoadError) {
                    val appendHolder = task.owner.loader.stateHolder
                    appendHolder.mutex.withLock {
                        task.owner.loader.prepareRetry(appendHolder.state, LoadKind.APPEND)
                    }
                    val hintHolder = task.owner.loader.stateHolder
                    val hint = hintHolder.mutex.withLock {
                        hintHolder.state.failedHints[LoadKind.APPEND] as ScrollHint?
                    }
                    // Append follows the same prepare, read-hint and retry sequence as prepend,
                    // and each step takes the lock separately.
                    task.owner.loader.retryLoad(LoadKind.APPEND, hint)
                }
            }

            4 -> run {
                (value as ScrollHint).let {
                    // Negating the offsets means a hint passes only when an offset is negative by
                    // more than prefetchDistance: with distance 5, beforeOffset -10 gives 10 and
                    // is emitted, while -3 gives 3 and is dropped unless afterOffset passes.
                    val n = -1
                    val n3 = it.beforeOffset * n
                    val f =
                        ((source as CapturedFlow).captured as PrefetchOwner).snapshot.config.prefetchDistance
                    if (n3 > f || it.afterOffset * n > f) {
                        (target as FlowCollector<Any?>).emit(value)
                    }
                }
            }

            5 -> run {
                (value as DeferredValue).let {
                    // Each DeferredValue is resolved through the mapper captured by source before
                    // it is passed on.
                    val mapper = (source as CapturedFlow).captured as ValueMapper
                    (target as FlowCollector<Any?>).emit(
                        it.resolve(mapper)
                    )
                }
            }

            // The action is applied to the StateTarget held by source, and nothing is emitted
            // downstream.
            7 -> run {
                (target as StateReducer).reduce(source as StateTarget, value as StateAction)
            }

        }
    }
}

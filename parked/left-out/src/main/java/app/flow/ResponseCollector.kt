/*
 * Routes each emitted value by kind into a target whose type depends on that kind: indexed pairs
 * go to a downstream channel, other values go into a target channel, a content fetch, or a block
 * that is then awaited. A target that does not match its kind fails with ClassCastException, and
 * kinds without a branch drop the value.
 */
package app.flow

import app.arrays.ArrayPair
import app.jobs.DeferredBlock
import app.jobs.JobScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The androidx.paging and kotlinx.coroutines channel internals (kinds 0, 1, 3 to 6 and 8) that the
 * release build merged into app.flow.ResponseCollector.
 */
class ResponseCollector(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    companion object {
        private const val KIND_JOB = 8
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val arrayPair = value as ArrayPair<*, *>
                val labelTuple = target as ContestJoinSession

                // Upstream is closed and its job joined first, so the comparison below runs only
                // after that job has finished.
                labelTuple.upstream.channel.close()
                labelTuple.job.join()

                val currentAmount = arrayPair.index as Int
                val playerId = labelTuple.lastIndex.value
                // Pairs at or below lastIndex are dropped: with lastIndex 5, index 5 returns
                // without sending and index 6 is sent.
                if (currentAmount <= playerId) {
                    return
                }

                labelTuple.downstream.channel.send(arrayPair.value)
            }
            1 -> {
                val arrayPair = value as ArrayPair<*, *>
                val labelTuple = target as ItemFetchTask

                // The index is stored before the send, so it is recorded even if the send suspends
                // or fails.
                labelTuple.lastIndex.value = arrayPair.index as Int

                labelTuple.downstream.channel.send(arrayPair.value)
            }
            3 -> {
                val emptyPagingData = value as EmptyPagingData
                (target as ContestChannel).channel.send(emptyPagingData)
            }
            4 -> {
                val contentSource = value as ContentSource
                // A send to an already closed channel is swallowed, so the value is lost without
                // failing the flow.
                try {
                    (target as MatchesViewModel).contestChannel.channel.send(contentSource)
                } catch (e: ClosedSendChannelException) {
                }
            }
            5 -> (target as ChannelOwner).channel.offer(value as Unit)
            6 -> {
                val contentSource = value as ContentSource
                val holder = target as ContentHolder

                withContext(holder.owner.context) {
                    ContentFetch(contentSource, null, this@ResponseCollector).run()
                }
            }
            KIND_JOB -> {
                // Hands the value to the target's block together with a deferred, then waits for that deferred.
                val deferred = CompletableDeferred<Any?>()
                val scope = target as JobScope
                val config = scope.config
                val block = config.block

                val db = DeferredBlock(deferred, value)
                block(db)

                // emit suspends here until the block, or whatever it passes the deferred to,
                // completes it.
                deferred.await()
            }
        }
    }
}

/*
 * Runs a SyncJoinContestFlow on the IO dispatcher and sends its values to PrimarySuccessCollector
 * and its upstream errors to ErrorStateLambdaB, both given tag 9.
 */
package app.viewmodel

import app.contest2.SyncJoinContestFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FlowLoadTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
                val flow = app.contest2.SyncJoinContestFlow(owner.repository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { ErrorStateLambdaB(owner, null, 9).invoke(this, it, null) }
            .collect(PrimarySuccessCollector(owner, 9))
    }
}

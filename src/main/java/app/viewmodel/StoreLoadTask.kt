/*
 * Collects PlayerSelectionFlow from the owner's repository with its upstream on the IO dispatcher.
 * Values go to PrimarySuccessCollector and upstream errors to ErrorStateLambdaB, both given tag 0.
 */
package app.viewmodel

import app.contest2.PlayerSelectionFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class StoreLoadTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = app.contest2.PlayerSelectionFlow(owner.repository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { ErrorStateLambdaB(owner, null, 0).invoke(this, it, null) }
            .collect(PrimarySuccessCollector(owner, 0))
    }
}

/*
 * Builds UserJoinRoomConfirmFlow from the owner's repository and the pending map, with its
 * upstream on the IO dispatcher. Each value goes to PrimarySuccessCollector and any upstream error
 * to ErrorStateLambdaB, both tagged 10.
 */
package app.viewmodel

import app.contest2.UserJoinRoomConfirmFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class OwnerLoadTask(
    private val owner: ContestViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
                val flow = app.contest2.UserJoinRoomConfirmFlow(owner.repository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { ErrorStateLambdaB(owner, null, 10).invoke(this, it, null) }
            .collect(PrimarySuccessCollector(owner, 10))
    }
}

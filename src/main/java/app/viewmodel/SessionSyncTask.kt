/*
 * Collects UpdateGstNoFlow, built from the session's repository and the pending map, with its
 * upstream on the IO dispatcher. Values go to SecondarySuccessCollector and upstream errors to
 * CatchErrorCollector, both tagged 13.
 */
package app.viewmodel

import app.contest2.UpdateGstNoFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SessionSyncTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
                val flow = app.contest2.UpdateGstNoFlow(session.repository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { CatchErrorCollector(session, null, 13).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(session, 13))
    }
}

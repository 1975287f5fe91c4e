/*
 * Collects WalletCheckFlow for a ContestPlayersViewModel with its upstream on the IO dispatcher.
 * Values reach SecondarySuccessCollector and upstream errors reach CatchErrorCollector, both given
 * tag 0.
 */
package app.viewmodel

import app.contest2.WalletCheckFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SessionFetchTask(
    private val session: ContestPlayersViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = app.contest2.WalletCheckFlow(session.repository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { CatchErrorCollector(session, null, 0).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(session, 0))
    }
}

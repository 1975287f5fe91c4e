/*
 * Collects UserSignOutFlow with upstream work on IO. Upstream exceptions go to CatchErrorCollector
 * and emissions go to SecondarySuccessCollector, both tagged 15.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestTurnFlowCollector(viewModel: ContestPlayersViewModel, params: HashMap<String, Any?>) {
    app.contest2.UserSignOutFlow(viewModel.repository, params)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(viewModel, null, 15).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(viewModel, 15))
}

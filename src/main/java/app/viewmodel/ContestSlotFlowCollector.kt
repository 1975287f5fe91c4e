/*
 * Collects DeleteAccountFlow with upstream work on IO. Upstream exceptions go to
 * CatchErrorCollector and emissions go to SecondarySuccessCollector, both tagged 2.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestSlotFlowCollector(viewModel: ContestPlayersViewModel, params: HashMap<String, Any?>) {
    app.contest2.DeleteAccountFlow(viewModel.repository, params)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(viewModel, null, 2).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(viewModel, 2))
}

/*
 * Collects ContestExitFlow with upstream work on IO. Upstream exceptions go to ErrorStateLambdaB
 * and emissions go to PrimarySuccessCollector, both given 2.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun RoomFlowCollector(viewModel: ContestViewModel, params: HashMap<String, Any?>) {
    app.contest2.ContestExitFlow(viewModel.repository, params)
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambdaB(viewModel, null, 2).invoke(this, it, null) }
        .collect(PrimarySuccessCollector(viewModel, 2))
}

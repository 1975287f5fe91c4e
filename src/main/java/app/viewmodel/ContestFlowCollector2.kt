/*
 * Runs the WalletTransactionFlow flow upstream on the IO dispatcher. Upstream exceptions go to
 * ErrorStateLambda, and emissions go to SuccessStateCollector, both given 7.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestFlowCollector2(viewModel: ContestFeatureViewModel, params: HashMap<String, Any?>) {
    app.contest2.WalletTransactionFlow(viewModel.apiRepository, params)
        .flowOn(Dispatchers.IO)
        .catch { ErrorStateLambda(viewModel, null, 7).invoke(this, it, null) }
        .collect(SuccessStateCollector(viewModel, 7))
}

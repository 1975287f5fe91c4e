package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestFlowCollector2(viewModel: ContestRepository, params: HashMap<String, Any?>) {
    // Upstream runs on Dispatchers.IO; catch handles only upstream failures, and both handlers get
    // code 7.
    flow { WalletTransactionFlow(viewModel.repository, params) }
        .flowOn(Dispatchers.IO)
        .catch { e -> ErrorStateLambda(viewModel, e, 7) }
        .collect(SuccessStateCollector(viewModel, 7))
}

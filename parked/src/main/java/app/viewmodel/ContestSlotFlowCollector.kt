package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestSlotFlowCollector(viewModel: ContestPlayersViewModel, params: HashMap<String, Any?>) {
    // Runs on Dispatchers.IO; catch covers only upstream errors, and both handlers share code 2.
    flow {
        DeleteAccountFlow(viewModel.repository, params)
    }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            CatchErrorCollector(viewModel, e, 2)
        }
        .collect(SecondarySuccessCollector(viewModel, 2))
}

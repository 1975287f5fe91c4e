package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ContestLoadFlowCollector(
    private val viewModel: app.viewmodel.ContestViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        // Only the flow body runs on IO. ContestResultFlow, catch and collect stay on the caller's
        // dispatcher, and catch misses collector errors.
        flow(app.contest2.ContestLeaderboardFlow(viewModel.repository, params))
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .let { app.viewmodel.ContestResultFlow(it, viewModel, 0) }
            .catch(app.viewmodel.ErrorStateLambdaB(viewModel, 3))
            .collect(app.viewmodel.PrimarySuccessCollector(viewModel, 3))
    }
}

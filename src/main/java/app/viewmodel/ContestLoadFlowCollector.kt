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
        // Only the flow body runs on IO. The mapping, catch and collect stay on the caller's
        // dispatcher, and catch misses collector errors.
        app.contest2.ContestLeaderboardFlow(viewModel.repository, params)
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .let { upstream -> kotlinx.coroutines.flow.flow { upstream.collect(ResponseMapCollector(this, viewModel, 0)) } }
            .catch { app.viewmodel.ErrorStateLambdaB(viewModel, null, 3).invoke(this, it, null) }
            .collect(app.viewmodel.PrimarySuccessCollector(viewModel, 3))
    }
}

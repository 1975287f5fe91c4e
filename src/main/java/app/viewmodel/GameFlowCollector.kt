package app.viewmodel

import app.contest2.AddCashToWalletFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs AddCashToWalletFlow on the IO dispatcher and collects its results into the repository's state.
internal class GameFlowCollector(
    private val source: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        val repo = source.apiRepository
        // Only AddCashToWalletFlow moves to IO; catch sees only its failures, not ones from
        // collect.
        AddCashToWalletFlow(repo, params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambda(source, null, 5).invoke(this, it, null) }
            .collect(SuccessStateCollector(source, 5))
    }
}

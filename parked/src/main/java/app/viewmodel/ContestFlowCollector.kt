package app.viewmodel

import app.contest2.AddCashConfirmPaymentFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs AddCashConfirmPaymentFlow on the IO dispatcher and collects its results into the repository's state.
internal class ContestFlowCollector(
    private val source: ContestRepository,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() {
        val repo = source.repository
        // flowOn moves only the upstream to IO; catch and collect run in the caller's context.
        flow(AddCashConfirmPaymentFlow(repo, params))
            .flowOn(Dispatchers.IO)
            .catch (ErrorStateLambda(source, 4))
            .collect (SuccessStateCollector(source, 4))
    }
}

/*
 * Builds AddCashConfirmPaymentFlow from the view model's apiRepository and params, then collects
 * it. Each result goes to SuccessStateCollector and any error to ErrorStateLambda, and both
 * handlers are given the same code, 4.
 */
package app.viewmodel

import app.contest2.AddCashConfirmPaymentFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs AddCashConfirmPaymentFlow on the IO dispatcher and collects its results into the repository's state.
internal class ContestFlowCollector(
    private val source: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * flowOn moves only the upstream work to IO. Because catch sits after it, catch handles
     * upstream failures but not exceptions thrown inside SuccessStateCollector.
     */
    suspend operator fun invoke() {
        val repo = source.apiRepository
        AddCashConfirmPaymentFlow(repo, params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambda(source, null, 4).invoke(this, it, null) }
            .collect(SuccessStateCollector(source, 4))
    }
}

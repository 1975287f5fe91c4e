/*
 * Collects BankDetailsFlow built on the view model's apiRepository, with its upstream on the IO
 * dispatcher. Values go to SuccessStateCollector and upstream errors to ErrorStateLambda, both
 * given tag 1.
 */
package app.viewmodel

import app.contest2.BankDetailsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SyncSaveTask(
    private val source: ContestFeatureViewModel,
    private val pending: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = app.contest2.BankDetailsFlow(source.apiRepository, pending).flowOn(Dispatchers.IO)

        flow
            .catch { ErrorStateLambda(source, null, 1).invoke(this, it, null) }
            .collect(SuccessStateCollector(source, 1))
    }
}

/*
 * Runs WithdrawWithTdsFlow against the repository's apiRepository on the IO dispatcher. Emissions
 * go to SuccessStateCollector and upstream errors go to ErrorStateLambda, and both are built with
 * 10.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RoomFetchFlowCollector(
    private val roomRepository: ContestFeatureViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        app.contest2.WithdrawWithTdsFlow(roomRepository.apiRepository, params)
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .catch { app.viewmodel.ErrorStateLambda(roomRepository, null, 10).invoke(this, it, null) }
            .collect(app.viewmodel.SuccessStateCollector(roomRepository, 10))
    }
}

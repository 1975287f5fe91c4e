/*
 * Runs VerifyOtpSignInFlow against the view model's repository on the IO dispatcher. Emissions go
 * to SecondarySuccessCollector and upstream errors go to CatchErrorCollector, both built with 17.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RoomReloadFlowCollector(
    private val roomViewModel: app.viewmodel.ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * Suspends until the flow completes, and catch does not see collector exceptions.
     */
    suspend operator fun invoke() {
        app.contest2.VerifyOtpSignInFlow(roomViewModel.repository, params)
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .catch { app.viewmodel.CatchErrorCollector(roomViewModel, null, 17).invoke(this, it, null) }
            .collect(app.viewmodel.SecondarySuccessCollector(roomViewModel, 17))
    }
}

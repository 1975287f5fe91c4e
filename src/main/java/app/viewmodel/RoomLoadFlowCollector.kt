/*
 * Runs ReferralUsersDataFlow against the view model's repository on the IO dispatcher. Emissions
 * go to SecondarySuccessCollector and upstream errors go to CatchErrorCollector, both built with
 * 4.
 */
package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RoomLoadFlowCollector(
    private val roomViewModel: app.viewmodel.ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * catch does not see exceptions thrown by the collector itself.
     */
    suspend operator fun invoke() {
        app.contest2.ReferralUsersDataFlow(roomViewModel.repository, params)
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
            .catch { app.viewmodel.CatchErrorCollector(roomViewModel, null, 4).invoke(this, it, null) }
            .collect(app.viewmodel.SecondarySuccessCollector(roomViewModel, 4))
    }
}

package app.viewmodel

import app.contest2.ContestCatchHandler
import app.contest2.ContestCollector
import app.contest2.ContestRoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * updateKycFlow runs on IO while collection stays on the caller's context. catch only sees
 * upstream errors, not ones thrown in ContestCollector. This suspends until the flow completes.
 */
suspend fun ContestRoomRepository.collectContestRoom(
    params: HashMap<String, Any?>,
    flowGameQrList: ArrayList<String>
) {
    contestRepository.updateKycFlow(params = params, flowGame = flowGameQrList)
        .flowOn(Dispatchers.IO)
        .catch(
            action = ContestCatchHandler(
                this,
                flag = false
            )
        )
        .collect(
            collector = ContestCollector(
                this,
                isPresent = false
            )
        )
}

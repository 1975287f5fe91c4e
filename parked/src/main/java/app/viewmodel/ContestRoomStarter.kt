package app.viewmodel

import app.contest2.ContestRoomRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * This returns only after collectContestRoom completes, so the launch gives no concurrency with
 * the caller.
 */
suspend fun ContestRoomRepository.startContestRoom(
    paramMap: HashMap<String, Any?>,
    idList: ArrayList<String>
) =
    coroutineScope {
        launch {
            collectContestRoom(params = paramMap, flowGameQrList = idList)
        }
    }

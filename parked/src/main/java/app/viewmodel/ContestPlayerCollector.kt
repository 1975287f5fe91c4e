package app.viewmodel

import app.contest2.ContestCatchHandler
import app.contest2.ContestCollector
import app.contest2.ContestRoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * This is the same pipeline as collectContestRoom, but over updateProfile, with flag and isPresent
 * set to true.
 */
suspend fun ContestRoomRepository.collectContestPlayers(paramMap: HashMap<String, Any?>) {
    contestRepository.updateProfile(params = paramMap)
        .flowOn(Dispatchers.IO)
        .catch(
            action = ContestCatchHandler(
                this,
                flag = true
            )
        )
        .collect(
            collector = ContestCollector(
                this,
                isPresent = true
            )
        )
}

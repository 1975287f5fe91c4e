package app.viewmodel

import app.contest2.JoinContestRoomFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class KeyedFetchCollector(
    private val repository: ContestViewModel,
    private val params: HashMap<String, Any?>,
    private val key: String,
) {
    suspend operator fun invoke() {
        // flowOn here moves only the request onto Dispatchers.IO.
        val upstream = flow(JoinContestRoomFlow(repository.remoteSource, params))
            .flowOn(Dispatchers.IO)
        // catch comes after the keyed wrapper, so failures from both the request and the wrapper
        // reach ContestErrorHandler.
        KeyedResponseFlow(upstream, repository, key)
            .catch(ContestErrorHandler(repository, 7))
            .collect(ContestResultCollector(repository, 7))
    }
}

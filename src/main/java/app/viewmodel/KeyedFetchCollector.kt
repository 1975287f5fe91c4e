package app.viewmodel

import app.contest2.JoinContestRoomFlow
import app.network.ApiStatus
import app.network.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class KeyedFetchCollector(
    private val repository: ContestViewModel,
    private val params: HashMap<String, Any?>,
    private val key: String?,
) {
    suspend operator fun invoke() {
        // flowOn here moves only the request onto Dispatchers.IO.
        val upstream = JoinContestRoomFlow(repository.remoteSource, params)
            .flowOn(Dispatchers.IO)
        // catch comes after the colouring, so failures from both the request and the colouring
        // reach contestRoomState as ERROR with their message.
        upstream.onEach { repository.colorParticipants(it.data?.result?.userData, key) }
            .catch { repository.contestRoomState.value = ViewState(ApiStatus.ERROR, null, it.message, it) }
            .collect { repository.contestRoomState.value = it }
    }
}

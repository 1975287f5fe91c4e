package app.viewmodel

import app.contest2.SupportQueryFlow
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs SupportQueryFlow on the IO dispatcher and collects its results into the view model's state.
internal class UserEventCollector(
    private val source: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        val repo = source.remoteSource
         // flowOn shifts only SupportQueryFlow to IO; results are handled on the caller's
         // dispatcher.
        SupportQueryFlow(repo, params)
            .flowOn(Dispatchers.IO)
            .catch { source.commentsState.value = ViewState(ApiStatus.ERROR, null, null, it) }
            .collect { source.commentsState.value = it }
    }
}

package app.viewmodel

import app.contest2.SocialLinksFlow
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs SocialLinksFlow on the IO dispatcher and collects its results into the view model's state.
internal class UserStateCollector(
    private val source: ResultViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend operator fun invoke() {
        val repo = source.remoteSource
        // Only SocialLinksFlow runs on IO; the error and result handlers stay on the collecting
        // dispatcher.
        SocialLinksFlow(repo, params)
            .flowOn(Dispatchers.IO)
            .catch { source.photosState.value = ViewState(ApiStatus.ERROR, null, null, it) }
            .collect { source.photosState.value = it }
    }
}

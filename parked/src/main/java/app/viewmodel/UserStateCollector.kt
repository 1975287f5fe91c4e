package app.viewmodel

import app.contest2.SocialLinksFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs SocialLinksFlow on the IO dispatcher and collects its results into the view model's state.
internal class UserStateCollector(
    private val source: ResultViewModel,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() {
        val repo = source.remoteSource
        // Only SocialLinksFlow runs on IO; the error and result handlers stay on the collecting
        // dispatcher.
        flow(SocialLinksFlow(repo, params))
            .flowOn(Dispatchers.IO)
            .catch (CatchErrorLambda(source, 0))
            .collect (ContestViewHolder(source, 0))
    }
}

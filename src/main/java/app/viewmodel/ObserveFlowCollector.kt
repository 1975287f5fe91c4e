package app.viewmodel

import app.contest2.ResendOtpFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs ResendOtpFlow on the IO dispatcher and collects its results into the view model's state.
internal class ObserveFlowCollector(
    private val repo: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>
) {
    /**
     * flowOn puts only ResendOtpFlow on IO; the collectors below run where this is called.
     */
    suspend operator fun invoke() {
        val repository = repo.repository
        ResendOtpFlow(repository, params)
            .flowOn(Dispatchers.IO)
            .catch { CatchErrorCollector(repo, null, 8).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(repo, 8))
    }
}

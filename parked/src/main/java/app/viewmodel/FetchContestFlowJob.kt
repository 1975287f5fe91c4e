package app.viewmodel

import app.contest2.SignupBonusFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

private suspend fun ContestPlayersViewModel.fetchContestFlowJob(params: HashMap<String, Any>) {
    // Collected directly, so the caller suspends until completion; upstream errors go to
    // catchErrorCollector, not secondaryErrorCollector.
    flow(SignupBonusFlow(repository, params))
        .flowOn(Dispatchers.IO)
        .catch { e : Throwable -> catchErrorCollector(e) }
        .collect { value -> secondarySuccessCollector(value) }
}

package app.viewmodel

import app.contest2.SignupBonusFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun ContestPlayersViewModel.fetchContestFlowJob(params: HashMap<String, Any?>) {
    // Collected directly, so the caller suspends until completion; upstream errors go to
    // signupBonusState through CatchErrorCollector.
    SignupBonusFlow(repository, params)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(this@fetchContestFlowJob, null, 7).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(this@fetchContestFlowJob, 7))
}

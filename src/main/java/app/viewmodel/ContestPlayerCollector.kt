package app.viewmodel

import app.contest2.updateProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * This is the same pipeline as collectContestRoom, but over updateProfile, into index 11
 * (updateProfileState) rather than 10.
 */
suspend fun ContestPlayersViewModel.collectContestPlayers(paramMap: HashMap<String, Any?>) {
    repository.updateProfile(params = paramMap)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(this@collectContestPlayers, null, 11).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(this, 11))
}

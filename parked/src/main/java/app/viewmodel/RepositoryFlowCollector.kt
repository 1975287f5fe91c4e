package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.RewardHistoryFlow

internal class RepositoryFlowCollector(
    private val repository: ContestRepository,
    private val params: HashMap<String, Any>,
) {
    suspend fun invoke(input: Unit) {
        // RewardHistoryFlow runs on IO; an upstream failure stores only its message in errorState.
        flow {
            RewardHistoryFlow(repository.api, params).invoke(this)
        }.flowOn(Dispatchers.IO).catch { t ->
            repository.errorState.value = repository.errorState.value.copy(
                message = t.message
            )
        }.collect {
            // Each emission overwrites status, data, code and message; other fields keep their
            // values.
            repository.successState.value = repository.successState.value.copy(
                status = it.status, data = it.data, code = it.code, message = it.message
            )
        }
    }
}

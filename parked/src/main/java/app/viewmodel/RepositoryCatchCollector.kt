package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.CreateFcmTokenFlow

internal class RepositoryCatchCollector(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any>,
) {
    suspend fun invoke(input: Unit) {
        // CreateFcmTokenFlow runs on IO; an upstream failure is stored whole as the throwable in
        // catchErrorState.
        flow {
            CreateFcmTokenFlow(repository.repository, params).invoke(this)
        }.flowOn(Dispatchers.IO).catch { id ->
            repository.catchErrorState.value =
                repository.catchErrorState.value.copy(throwable = id)
        }.collect {
            // Each emission overwrites status, data, code and message of catchSuccessState.
            repository.catchSuccessState.value = repository.catchSuccessState.value.copy(
                status = it.status,
                data = it.data,
                code = it.code,
                message = it.message
            )
        }
    }
}

package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.ContestDownloadFlow

internal class ViewModelFlowCollector(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any>,
) {
    suspend fun invoke(input: Unit) {
        // ContestDownloadFlow runs on IO; an upstream failure stores only its message in
        // errorState.
        flow {
            ContestDownloadFlow(viewModel.repository, params).invoke(this)
        }.flowOn(Dispatchers.IO).catch { t ->
            viewModel.errorState.value = viewModel.errorState.value.copy(
                message = t.message,
            )
        }.collect {
            // Each emission overwrites status, data, code and message; other fields keep their
            // values.
            viewModel.successState.value = viewModel.successState.value.copy(
                status = it.status, data = it.data, code = it.code, message = it.message
            )
        }
    }
}

/*
 * Runs ContestDownloadFlow against the contest view model's repository with the given params, with
 * upstream work moved to the IO dispatcher. Upstream exceptions go to ErrorStateLambdaB and
 * emitted values go to PrimarySuccessCollector, and both get tag 1.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.contest2.ContestDownloadFlow

internal class ViewModelFlowCollector(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any?>,
) {
    /**
     * Suspends until the download completes. Exceptions thrown inside PrimarySuccessCollector are
     * not covered by catch.
     */
    suspend fun invoke(input: Unit) {
        // ContestDownloadFlow runs on IO; an upstream failure goes to playersState as ERROR.
        ContestDownloadFlow(viewModel.repository, params)
            .flowOn(Dispatchers.IO)
            .catch { ErrorStateLambdaB(viewModel, null, 1).invoke(this, it, null) }
            .collect(PrimarySuccessCollector(viewModel, 1))
    }
}

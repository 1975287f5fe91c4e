/*
 * Runs ResendOtpPhoneFlow with the caller's params on Dispatchers.IO. It sends each emission to
 * SecondarySuccessCollector and any upstream exception to CatchErrorCollector, giving both the
 * same view model and the number 9.
 */
package app.viewmodel

import app.contest2.ResendOtpPhoneFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchFlowCollector(
    private val repository: ContestPlayersViewModel,
    private val params: HashMap<String, Any?>,
) {
    suspend operator fun invoke() {
        ResendOtpPhoneFlow(repository.repository, params)
            .flowOn(Dispatchers.IO)
            .catch { CatchErrorCollector(repository, null, 9).invoke(this, it, null) }
            .collect(SecondarySuccessCollector(repository, 9))
    }
}

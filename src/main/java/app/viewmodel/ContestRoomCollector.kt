package app.viewmodel

import app.contest2.updateKycFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * updateKycFlow runs on IO while collection stays on the caller's context. catch only sees
 * upstream errors, not ones thrown in SecondarySuccessCollector. This suspends until the flow completes.
 */
suspend fun ContestPlayersViewModel.collectContestRoom(
    params: HashMap<String, RequestBody>,
    flowGameQrList: ArrayList<MultipartBody.Part>
) {
    repository.updateKycFlow(params = params, flowGame = flowGameQrList)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(this@collectContestRoom, null, 10).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(this, 10))
}

/*
 * Shows a contest-cancelled error dialog when a socket error's contestGUID equals the activity's
 * sGuid. collectLatest drops handling of an older error once a newer one arrives.
 */
package app.braretor

import com.bridadex.bridadex.R
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import kotlinx.coroutines.flow.collectLatest

internal class SocketCancelCollector(
    private val activity: BrareTorActivity,
) {
    suspend fun launch() {
        activity.socketViewModel.errors.collectLatest { model ->
            try {
                if (model?.contestGUID == activity.sGuid) {
                    val msg = activity.getString(R.string.contest_has_been_cancelled_try_again)
                    BrareTorActivity.showErrorDialog(activity, msg)
                }
            } catch (_: Exception) {
            }
        }
    }
}

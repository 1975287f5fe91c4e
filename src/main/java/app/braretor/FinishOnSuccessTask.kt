/*
 * Finishes the screen that showed a success dialog once that dialog's callback starts. Branch 0
 * finishes a BrareTorActivity and any other branch finishes a ContactUsActivity. Both paths stop
 * unless the response is non-null with code 200.
 */
package app.braretor

import androidx.lifecycle.viewModelScope
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.ui.base.BaseActivity
import com.bridadex.bridadex.ui.contactUs.ContactUsActivity
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import app.format.FormatUtils
import kotlinx.coroutines.launch

// branch 0: players selection screen, any other value: contact us screen
class FinishOnSuccessTask(
    val response: BaseResponse<*>?,
    val activity: BaseActivity<*>,
    val branch: Int
) : FormatUtils() {
    override fun onStart() {
        if (branch != 0) {
            if (!(response != null && response.responseCode == 200)) return
            val contactUsActivity = activity as ContactUsActivity
            contactUsActivity.finish()
            return
        }

        // A null response gives null here, which is not 200, so this returns just as the check in
        // the other branch does.
        if (response?.responseCode != 200) return

        val playersActivity = activity as BrareTorActivity
        if (playersActivity.isFrom) {
            val contestModel = playersActivity.model
            if (contestModel != null) {
                val contestViewModel = playersActivity.mContestViewModel
                // The reload is only launched, not awaited, so finish below runs straight after
                // it.
                contestViewModel.viewModelScope.launch {
                    contestViewModel.loadSelectedPlayers(contestModel)
                }
            }
        }
        playersActivity.finish()
    }
}

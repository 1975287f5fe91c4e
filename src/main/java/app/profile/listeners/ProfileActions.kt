/*
 * Runs one of four profile-screen actions, picked by actionType, when onCreate is invoked. Types 0
 * and 1 hide the progress view, type 2 sends the user to the login screen, and any other type
 * starts a session-keyed request through the view model.
 */
package app.profile.listeners

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.ui.login.LoginActivity
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity
import kotlinx.coroutines.launch
import app.viewmodel.ContestSlotFlowCollector
import java.util.HashMap

class ProfileActions(
    private val activity: ProfileDetailsActivity, 
    private val actionType: Int
) : FormatUtils() {
    override fun onCreate() {
        when (actionType) {
            0 -> onProfileUpdated()
            1 -> refreshProfile()
            2 -> {
                val intent = Intent(activity.context, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the current task, and finishAffinity closes the
                // remaining activities of this affinity, so Back cannot return to the profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.finishAffinity()
            }
            else -> {
                val params = HashMap<String, Any?>()
                // The request carries only the stored session key. The map is handed to
                // ContestSlotFlowCollector inside viewModelScope, so the work is cancelled along
                // with the view model.
                params.put("SessionKey", activity.preferenceManager.getSessionKey())
                val viewModel = activity.viewModel
                // Mark the request as loading, then run it in the view model's scope
                viewModel.statusState.value = ViewState(ApiStatus.LOADING, null, null, null)
                viewModel.viewModelScope.launch {
                    ContestSlotFlowCollector(viewModel, params)
                }
            }
        }
    }

    private fun onProfileUpdated() {
        FormatUtils.hideView(activity.binding.progressLayout.progressView)
    }

    private fun refreshProfile() {
        FormatUtils.hideView(activity.binding.progressLayout.progressView)
    }

    override fun onStart() {
    }
}

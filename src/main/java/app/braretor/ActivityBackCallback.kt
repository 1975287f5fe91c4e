/*
 * Handles the back press for two screens, chosen by `variant`. For variant 0 it may first reload
 * the selected players, then asks the user to confirm leaving through a dialog. For any other
 * variant it stops the room polling, marks the contest result as loading and sends a request built
 * from the session and contest identifiers. The callback is enabled as soon as it is constructed.
 */
package app.braretor

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import app.lifecycle.StringIds
import app.network.ApiStatus
import app.network.ViewState
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.base.BaseActivity
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import com.bridadex.bridadex.ui.waiting.WaitingActivity
import kotlinx.coroutines.launch

/**
 * Variant 0 requires a BrareTorActivity and any other variant a WaitingActivity; a
 * mismatch throws ClassCastException on back press.
 */
class ActivityBackCallback(
    private val activity: BaseActivity<*>,
    private val variant: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (variant) {
            0 -> {
            val activity = activity as BrareTorActivity

            // Store the current selection before asking whether to leave.
            val contestModel = activity.model
            // The reload runs only when `isFrom` is set and a model exists. It is launched and not
            // awaited, so the dialog below opens at once without waiting for it.
            if (activity.isFrom && contestModel != null) {
                activity.apply {
                    val viewModel = mContestViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.loadSelectedPlayers(contestModel)
                    }
                }
            }

            activity.apply {
                // The callback itself does not leave the screen; any leaving happens through
                // `GoBackListener` with variant 0 once the user answers the dialog.
                ToastUtils.showConfirmDialog(
                    context,
                    getString(StringIds.go_back_confirmation),
                    getString(StringIds.continue_selection),
                    getString(StringIds.go_back),
                    GoBackListener(this, 0),
                )
            }
        }
            else -> {
                val activity = activity as WaitingActivity
                activity.apply {
                    // Session key and user GUID come from preferences, and match and contest GUIDs
                    // come from the activity; `UserTypeID` is always sent as 2.
                    val params: HashMap<String, Any?> = hashMapOf<String, Any?>(
                        "SessionKey" to preferenceManager.getSessionKey(),
                        "MatchGUID" to matchGUID,
                        "UserGUID" to preferenceManager.getUserGuId(),
                        "ContestGUID" to contestGUID,
                        "UserTypeID" to 2,
                    )
                    val viewModel = mContestViewModel
                    // The state is set before the coroutine is launched, so observers of
                    // `resultState` see loading straight away, ahead of any work in `loadList2`.
                    viewModel.resultState.value = ViewState(ApiStatus.LOADING, null, null, null)
                    // The room polling joins the room again, so it stops before the leave is sent.
                    roomPollingJob?.cancel()
                    viewModel.viewModelScope.launch {
                        viewModel.loadList2(params)
                    }
                }
            }
        }
    }
}

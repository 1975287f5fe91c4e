/*
 * Runs one click action chosen by kind. For MeFragment, it marks playersState as LOADING and
 * launches launchRecordsSync in the view model's scope with the stored session key. For
 * MyWalletActivity, it opens the app's system details page when locationPermissionState is 1. Any
 * other kind finishes the WithdrawActivity.
 */
package app.ui.actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import app.viewmodel.launchRecordsSync
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import com.bridadex.bridadex.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.launch

/**
 * Click-action dispatcher.
 *
 * @param target the MeFragment, MyWalletActivity or WithdrawActivity the action works on
 * @param kind   0 = MeFragment, 1 = MyWalletActivity, else = WithdrawActivity
 */
class ViewActions(val target: Any, val kind: Int) : FormatUtils() {


    override fun onStart() {
        when (kind) {

            /* ---------- MeFragment  (0) ---------- */
            0 -> {
                val fragment = target as MeFragment
                val params = HashMap<String, Any?>()
                // The session key is passed as stored, so a null key is sent as a null map value.
                params["SessionKey"] = fragment.preferenceManager.getSessionKey()

                val vm = fragment.viewModel
                // Setting LOADING before the launch lets UserStateCollector kind 1, collecting
                // playersState through MeProgressCollectJob, show the progress view before the
                // request runs.
                vm.playersState.value = ViewState(ApiStatus.LOADING, null, null, null)

                vm.viewModelScope.launchRecordsSync(vm, params)
            }

            /* ---------- MyWalletActivity (1) ---------- */
            1 -> {
                val act = target as MyWalletActivity
                // Any other permission state makes this click do nothing.
                if (act.locationPermissionState == 1) {
                    act.startActivity(
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A package-scheme URI naming this app makes
                            // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details
                            // page, where its permissions can be changed.
                            data = Uri.fromParts(
                                "package", act.packageName, null
                            )
                        }
                    )
                }
            }

            /* ---------- WithdrawActivity ---------- */
            else -> {
                (target as WithdrawActivity).finish()
            }
        }
    }

    override fun onCreate() {
        when(kind){

        }
    }

    private fun clearState() {}
}

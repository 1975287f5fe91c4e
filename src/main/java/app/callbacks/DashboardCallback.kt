/*
 * Handles three events for the dashboard screen. A bottom-navigation selection switches the tab
 * and sets the toolbar title. A notification-permission result keeps a denial counter in shared
 * preferences and, after repeated denials, offers the app's system settings page. A finished FCM
 * token fetch saves the token and sends it on only when it differs from the saved one.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import com.google.android.material.navigation.NavigationBarView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import app.utils.ToastUtils

/**
 * Bottom-navigation, permission-result and FCM token callbacks for [DashboardActivity].
 */
class DashboardCallback(
    val activity: DashboardActivity,
) : NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Boolean>, OnCompleteListener<String> {
        /** Shows the tab's screen and puts its name in the toolbar. */
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            activity.selectTab(item.itemId)
            activity.setToolbarTitle(
                activity.getString(
                    when (item.itemId) {
                        // Item ids not listed here, including the home tab, get the home title.
                        ViewIds.nav_matches -> StringIds.tab_my_matches
                        ViewIds.nav_me -> StringIds.tab_profile
                        ViewIds.nav_more -> StringIds.tab_more
                        else -> StringIds.tab_home
                    }
                )
            )
            // Returning true makes the navigation bar show the tapped item as selected.
            return true
        }

        override fun onActivityResult(result: Boolean) {
            val granted = result
            if (granted) {
                // A grant resets the denial counter to 0.
                activity.preferenceManager.prefs.edit().putInt("PERMISSION_COUNT", 0).apply()
            } else {
                val preferenceManager = activity.preferenceManager
                // A missing key reads as -1, so the first denial stores 0, the second 1, the third
                // 2 and the fourth 3. The alert therefore first appears on the fourth denial, or
                // on the third denial after a grant has reset the counter.
                val count = activity.preferenceManager.prefs.getInt("PERMISSION_COUNT", -1) + 1
                preferenceManager.prefs.edit().putInt("PERMISSION_COUNT", count).apply()
                if (activity.preferenceManager.prefs.getInt("PERMISSION_COUNT", -1) > 2) {
                    // Confirming the dialog opens this package's details page in system settings,
                    // where the user can grant the permission by hand.
                    ToastUtils.showAlert(
                        activity.context,
                        "In order to receive latest update Please grant Notification permission from App Settings",
                        activity.getString(StringIds.app_name),
                        activity.getString(StringIds.ok),
                        activity.getString(StringIds.cancel),
                        false,
                    ) { _, _ ->
                        activity.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                        )
                    }
                }
            }
        }

        override fun onComplete(type: Task<String>) {
            when {
                type.isSuccessful -> {
                    val token = type.result
                    "Token: $token"
                    val savedToken = activity.preferenceManager.getString("FCM_TOKEN")
                    // When no token is saved, the comparison is made against a fixed fallback
                    // string, so a fetched token that differs from it is saved and sent.
                    if (token != (savedToken ?: "dummy_token_123456")) {
                        activity.preferenceManager.prefs.edit().putString("FCM_TOKEN", token).apply()
                        // The token is stored before it is sent, so a later fetch that returns the
                        // same token is not sent again.
                        activity.sendFcmToken()
                    }
                }

                else -> {
                    val exception = type.exception
                    "Fetching FCM token failed" + (exception?.message)
                }
            }
        }

    }

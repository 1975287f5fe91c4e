package app.callbacks

import app.lifecycle.StringIds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import dialogs.DialogActionHandler
import listeners.ValueListener
import results.EventListener
import app.utils.ToastUtils

/**
 * Permission-result and FCM token callbacks for [DashboardActivity].
 */
class DashboardCallback(
    val activity: DashboardActivity,
) : ValueListener, EventListener, OnCompleteListener<Any?> {
        /**
         * If nothing is stored yet, the count reads as -1, so the first denial stores 0. Granting
         * resets the count to 0.
         */
        override fun onPermissionResult(result: Any?) {
            val granted = result as Boolean
            if (granted) {
                activity.preferenceManager.prefs.edit().putInt("PERMISSION_COUNT", 0).apply()
            } else {
                val preferenceManager = activity.preferenceManager
                val count = activity.preferenceManager.prefs.getInt("PERMISSION_COUNT", -1) + 1
                preferenceManager.prefs.edit().putInt("PERMISSION_COUNT", count).apply()
                // With nothing stored, the dialog first appears on the fourth denial in a row (0,
                // 1, 2, 3). After a grant, it appears on the third denial (1, 2, 3).
                if (activity.preferenceManager.prefs.getInt("PERMISSION_COUNT", -1) > 2) {
                    ToastUtils.showDialog(
                        activity.context,
                        "In order to receive latest update Please grant Notification permission from App Settings",
                        activity.getString(StringIds.app_name),
                        activity.getString(StringIds.ok),
                        activity.getString(StringIds.cancel),
                        false,
                        DialogActionHandler(1)
                    )
                }
            }
        }

        override fun onComplete(type: Task<Any?>) {
            when {
                type.isSuccessful -> {
                    val token = type.result as String
                    "Token: $token"
                    val savedToken = activity.preferenceManager.getString("FCM_TOKEN")
                    // When no token is saved, the fallback string is compared instead. A fetched
                    // token equal to that fallback is therefore neither stored nor sent.
                    if (token != (savedToken ?: "dummy_token_123456")) {
                        activity.preferenceManager.prefs.edit().putString("FCM_TOKEN", token).apply()
                        // The token is saved before sending, so the preference already holds the
                        // value being sent.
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

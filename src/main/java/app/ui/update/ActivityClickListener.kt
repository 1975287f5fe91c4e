/*
 * Handles clicks on a BaseActivity's dialog and bottom-sheet controls, choosing its action from
 * the operation code fixed at construction. Codes 1 and 2 share the activity's timestamp as a
 * one-second guard against repeated taps, and code 1 reads the locationPermissionState that
 * StateCollector sets.
 */
package app.ui.update

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import app.flow.StringUtils
import app.lifecycle.StringIds
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.base.BaseActivity

class ActivityClickListener(private val activity: BaseActivity<*>, operation: Int) : View.OnClickListener {
    private val operation: Int = operation
    override fun onClick(v: View?) {
        when (operation) {
            0 ->
                activity.bottomSheetDialog?.dismiss()
            1 -> {
                // Taps within 1000 ms of the last handled one are ignored; e.g. last at 4500 ms
                // and a tap at 5200 ms gives 700, so nothing happens. The timestamp is refreshed
                // only after a handled tap.
                if (SystemClock.elapsedRealtime() - activity.timestamp >= 1000L) {
                    // StateCollector stores 3 after a non-200 check, so the sheet is just closed;
                    // any other state is reset to 0 and the permission check runs again.
                    if (activity.locationPermissionState == 3) {
                        activity.bottomSheetDialog?.dismiss()
                    } else {
                        activity.locationPermissionState = 0
                        activity.checkLocationPermission()
                    }
                    activity.timestamp = SystemClock.elapsedRealtime()
                }
            }
            2 -> {
                if (SystemClock.elapsedRealtime() - activity.timestamp >= 1000L) {
                    val androidAppUrl = activity.versionUpdate?.androidAppUrl
                    // A URL ending in .apk is downloaded in-app, any other non-empty URL opens
                    // through ACTION_VIEW, and a null or empty one shows a toast.
                    if (activity.versionUpdate != null && androidAppUrl != null && androidAppUrl.endsWith
                            (".apk")) {
                        activity.downloadAppUpdate()
                    } else if (!activity.versionUpdate?.androidAppUrl.isNullOrEmpty()) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.versionUpdate?.androidAppUrl)))
                    } else {
                        val context = activity.context
                        val message = activity.getString(StringIds.something_want_wrong)
                        if (context != null && message != null && StringUtils.textLength(message) != 0) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                    activity.timestamp = SystemClock.elapsedRealtime()
                }
            }
            else ->
                activity.dialog?.dismiss()
        }
    }
}

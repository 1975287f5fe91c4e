/*
 * Sends the profile result-state stream to the collector's FCM-token branch, index 0.
 */
package app.callbacks

import com.bridadex.bridadex.ui.dashboard.DashboardActivity

suspend fun collectFcmToken(activity: DashboardActivity) {
    activity.profileViewModel.resultState.collect(
        DashboardFlowCollector(activity, 0)
    )
}

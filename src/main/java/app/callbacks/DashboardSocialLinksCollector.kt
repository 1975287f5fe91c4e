/*
 * Sends the config view model's photos-state stream to the collector's social-links branch, index
 * 3.
 */
package app.callbacks

import com.bridadex.bridadex.ui.dashboard.DashboardActivity

suspend fun collectSocialLinks(activity: DashboardActivity) {
    activity.configViewModel.photosState.collect(
        DashboardFlowCollector(activity, 3)
    )
}

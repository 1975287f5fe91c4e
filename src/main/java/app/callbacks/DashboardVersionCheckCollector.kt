/*
 * Sends the config view model's reviews-state stream to the collector's version-check branch,
 * index 1.
 */
package app.callbacks

import com.bridadex.bridadex.ui.dashboard.DashboardActivity

suspend fun collectVersionCheck(activity: DashboardActivity) {
    activity.configViewModel.reviewsState.collect(
        DashboardFlowCollector(activity, 1)
    )
}

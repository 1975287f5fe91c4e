/*
 * Sends the profile view model's load-players stream to the collector's user-balance branch, index
 * 2.
 */
package app.callbacks

import com.bridadex.bridadex.ui.dashboard.DashboardActivity

suspend fun collectUserBalance(activity: DashboardActivity) {
    activity.profileViewModel.loadPlayersState.collect(
        DashboardFlowCollector(activity, 2)
    )
}

/*
 * Runs RoomFetchFlowCollector with params in a launched child, suspending the caller until it
 * completes.
 */
package app.viewmodel

import kotlinx.coroutines.launch

internal suspend fun ContestFeatureViewModel.launchSyncScopeJob(params: HashMap<String, Any?>) {
    kotlinx.coroutines.coroutineScope {
        launch {
            RoomFetchFlowCollector(this@launchSyncScopeJob, params)()
        }
    }
}

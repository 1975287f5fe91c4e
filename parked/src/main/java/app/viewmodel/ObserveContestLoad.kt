package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch

/**
 * catch only handles errors from the repository flow; exceptions inside onNotificationListResult
 * are not caught here.
 */
internal suspend fun observeContestLoad(viewModel: ContestPlayersViewModel, params: HashMap<String, Any>) {
    viewModel.repository.getNotificationList(params)
        .catch { error -> onNotificationListError(viewModel, error) }
        .collect { result -> onNotificationListResult(viewModel, result) }
}

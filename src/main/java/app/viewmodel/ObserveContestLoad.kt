package app.viewmodel

import app.contest2.getNotificationList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * catch only handles errors from the repository flow; exceptions inside SecondarySuccessCollector
 * are not caught here.
 */
internal suspend fun observeContestLoad(viewModel: ContestPlayersViewModel, params: HashMap<String, Any?>) {
    viewModel.repository.getNotificationList(params)
        .flowOn(Dispatchers.IO)
        .catch { CatchErrorCollector(viewModel, null, 5).invoke(this, it, null) }
        .collect(SecondarySuccessCollector(viewModel, 5))
}

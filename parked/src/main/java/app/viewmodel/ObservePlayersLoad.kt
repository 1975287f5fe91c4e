package app.viewmodel

import java.util.HashMap
import kotlinx.coroutines.flow.catch

/**
 * catch only handles errors from the repository flow, not ones thrown by onBannerListResult.
 */
internal suspend fun observePlayersLoad(viewModel: ResultViewModel, params: HashMap<String, Any>) {
    viewModel.repository.getBannerList(params)
        .catch { error -> onBannerListError(viewModel, error) }
        .collect { result -> onBannerListResult(viewModel, result) }
}

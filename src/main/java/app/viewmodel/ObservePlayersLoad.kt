package app.viewmodel

import app.contest2.getBannerList
import app.network.ApiStatus
import app.network.ViewState
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * catch only handles errors from the repository flow, not ones thrown by the itemsState write.
 */
internal suspend fun observePlayersLoad(viewModel: ResultViewModel, params: HashMap<String, Any?>) {
    viewModel.repository.getBannerList(params)
        .flowOn(Dispatchers.IO)
        .catch { error -> viewModel.itemsState.value = ViewState(ApiStatus.ERROR, null, null, error) }
        .collect { result -> viewModel.itemsState.value = result }
}

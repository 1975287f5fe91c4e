package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.flow.PagerBuilder
import app.flow.PagingFlowSource
import app.flow.PagingOptions
import app.flow.cachedIn
import kotlinx.coroutines.flow.collectLatest

/**
 * cachedIn keeps loaded pages for the view model's lifetime. collectLatest cancels handling of an
 * older emission when a newer one arrives.
 */
suspend fun collectLatestLoader(owner: ContestRoomViewModel, cache: HashMap<String, Any?>) = PagerBuilder(
        PagingFlowSource(PagingSourceProvider(owner, cache, 1)),
        null,
        config = PagingOptions()
)
        .flow
        .cachedIn(owner.viewModelScope)
        .collectLatest(PagingCollectLatest(owner))

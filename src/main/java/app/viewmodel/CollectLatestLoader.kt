/*
 * Pages contest data twenty items at a time and keeps the latest page in the view model's
 * pagingDataState.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.bridadex.bridadex.models.ContestModel
import kotlinx.coroutines.flow.collectLatest

suspend fun collectLatestLoader(owner: ContestViewModel, cache: HashMap<String, Any?>) = Pager(
        PagingConfig(pageSize = 20),
        null,
        PagingSourceProvider(owner, cache, 1)
)
        .flow
        .cachedIn(owner.viewModelScope)
        .collectLatest { page -> owner.pagingDataState.value = page.map { it as ContestModel } }

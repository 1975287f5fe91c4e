package app.contest

import androidx.lifecycle.viewModelScope
import app.flow.PagerBuilder
import app.flow.PagingFlowSource
import app.flow.PagingFlows
import app.flow.PagingOptions
import app.viewmodel.PagingSourceProvider
import java.util.HashMap

/**
 * Builds the paged flow for [paramMap] from [ContestFragment.mContestViewModel], caches it in
 * the view model's scope and submits every emission to the adapter.
 */
suspend fun ContestFragment.fetchWalletDetails(paramMap: HashMap<String, String>) {
    // The source provider is built from the view model, the request parameters and selector 0.
    val contestViewModel = mContestViewModel
    val options = PagingOptions()
    val sourceProvider =
        PagingSourceProvider(
            contestViewModel,
            paramMap,
            0,
        )

    val pager =
        PagerBuilder(
            PagingFlowSource(sourceProvider, null),
            null,
            options,
        )
    val scope = contestViewModel.viewModelScope
    // The flow is cached in the view model's scope, so the cache's lifetime follows that scope.
    // collect suspends this call for as long as the flow emits, and each page is submitted by
    // collector kind 0.
    PagingFlows
        .cachedIn(pager.flow, scope)
        .collect(
            WalletStateCollector(
                this,
                0,
            ),
        )
}

package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingSource
import matches.paging.PagedLoader

class PagingSourceProvider(
    private val owner: ViewModel,
    private val params: HashMap<String, Any?>,
    private val type: Int
) : () -> PagingSource<Int, Any> {
    /**
     * Paging calls this for every new source after invalidation, so it builds a fresh PagedLoader
     * each time. Types 0 and 1 need a ContestViewModel or ContestPlayersViewModel owner; any
     * other type needs a MatchesViewModel.
     */
    override fun invoke(): PagingSource<Int, Any> {
        return when (type) {
            0 -> PagedLoader((owner as? ContestViewModel)?.repository ?: (owner as ContestPlayersViewModel).repository, params, 0)
            1 -> PagedLoader((owner as? ContestViewModel)?.repository ?: (owner as ContestPlayersViewModel).repository, params, 1)
            else -> PagedLoader((owner as MatchesViewModel).socketClient, params)
        }
    }
}

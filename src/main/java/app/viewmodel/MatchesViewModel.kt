/*
 * Serves the match list page by page. matchesFlow builds a Pager of 20-item pages whose sources
 * come from PagingSourceProvider with type 2, which falls to its default branch and builds a
 * PagedLoader over this class's socketClient. fetchPagedData always asks for the cached variant,
 * and loadMatches copies each emitted PagingData into matchesState, with collectLatest dropping
 * work on an older page set once a newer one arrives.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.contest2.ApiRepository
import app.contest2.SocketManager
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class MatchesViewModel(
    val socketClient: ApiRepository,
    socketRepository: SocketManager
) : ViewModel() {

    /***
     * Join data state
     *
     * ***/
    val joinState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse<Any>(),
            message = "",
            throwable = null
        )
    )

    /** The matches of loadMatches, page by page. */
    val matchesState = MutableStateFlow<PagingData<Any>>(PagingData.empty())

    /**
     * Each call builds a new Pager and a new cache in viewModelScope, so pages loaded by an
     * earlier call are not reused.
     */
    fun fetchPagedData(params: HashMap<String, Any?>) = matchesFlow(params, true)

    /** sports/getMatches page by page; [cached] keeps the pages in viewModelScope. */
    fun matchesFlow(params: HashMap<String, Any?>, cached: Boolean) = Pager(
        PagingConfig(pageSize = 20),
        null,
        PagingSourceProvider(
            owner = this,
            params = params,
            type = 2
        )
    ).flow.let { if (cached) it.cachedIn(viewModelScope) else it }

    /** Collects the matches into matchesState until the caller's scope ends. */
    suspend fun loadMatches(params: HashMap<String, Any?>) =
        fetchPagedData(params).collectLatest { matchesState.value = it }
}

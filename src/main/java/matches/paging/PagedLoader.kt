/*
 * Pages through server results for the Paging library. Each load writes the page number and size
 * into the shared query map, runs one of three repository flows chosen by key, and takes only its
 * first emission. It then maps the response to a page of records or to an error. A mutex
 * serializes loads so that concurrent loads cannot overwrite each other's PageNo and PageSize in
 * the same map.
 */
package matches.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.contest2.ApiRepository
import app.contest2.GetMatchesFlow
import app.contest2.MatchContestFlow
import app.contest2.MyJoinContestFlow
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.MatchesListResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PagedLoader : PagingSource<Int, Any> {
    // 0 and 1 load from the contest repository, any other value loads the matches list
    var key: Int
    var repository: ApiRepository
    /**
     * The caller's map object is kept and changed in place by each load.
     */
    var queryParams: HashMap<String, Any?>
    val listeners: CopyOnWriteArrayList<(state: Any?) -> Unit> = CopyOnWriteArrayList()
    val loading: AtomicBoolean = AtomicBoolean(false)
    private val loadMutex = Mutex()

    constructor(matchesRepository: ApiRepository, queryParams: HashMap<String, Any?>, key: Int) {
        this.key = key
        this.repository = matchesRepository
        this.queryParams = queryParams
    }

    constructor(matchesRepository: ApiRepository, queryParams: HashMap<String, Any?>) {
        // With no key given, the value 2 selects the matches-list branch.
        this.key = 2
        this.repository = matchesRepository
        this.queryParams = queryParams
    }

    // Page to reload from, derived from the page closest to the anchor position
    override fun getRefreshKey(paging: PagingState<Int, Any>): Int? {
        val key = paging.anchorPosition ?: return null
        // If the closest page has prevKey 2, the refresh key is 3; for a first page with no
        // prevKey and nextKey 2, it is 1.
        return paging.closestPageToPosition(key)?.prevKey?.plus(1)
            ?: paging.closestPageToPosition(key)?.nextKey?.minus(1)
    }

    /**
     * Runs on the IO dispatcher and waits only for the first ViewState the chosen flow emits.
     */
    private suspend fun evaluateRequiredState(): ViewState<BaseResponse<*>> = withContext(Dispatchers.IO) {
        when (key) {
            0 -> MatchContestFlow(repository, queryParams).first()
            1 -> MyJoinContestFlow(repository, queryParams).first()
            else -> GetMatchesFlow(repository, queryParams).first()
        }
    }

    /**
     * The casts must agree with the key branches above; a result of another type throws
     * ClassCastException, which load returns as an error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getPagingListing(data: BaseResponse<*>): List<Any>? {
        return when (key) {
            0 -> data.result as ArrayList<Any>?
            1 -> data.result as ArrayList<Any>?
            else -> (data.result as MatchesListResponseModel?)?.records
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Any> = loadMutex.withLock {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1
        queryParams["PageNo"] = page
        queryParams["PageSize"] = params.loadSize

        try {
            val operationResult = evaluateRequiredState()
            val data = operationResult.data

            if (data != null && data.responseCode == 200) {
                val records = getPagingListing(data) ?: emptyList<Any>()

                if (records.isNotEmpty()) {
                    // With loadSize 20, a full page 3 gives nextKey 4 and prevKey 2; a page of 12
                    // records gives nextKey null, so paging stops.
                    val nextItems = if (records.size < params.loadSize) null else page + 1
                    val previousItems = if (page != 1) page - 1 else null
                    // Int.MIN_VALUE leaves the item counts before and after this page undefined.
                    PagingSource.LoadResult.Page(records, previousItems, nextItems, Int.MIN_VALUE, Int.MIN_VALUE)
                } else if (page != 1) {
                    // An empty later page ends paging.
                    PagingSource.LoadResult.Page(records, page - 1, null, Int.MIN_VALUE, Int.MIN_VALUE)
                } else {
                    // An empty first page is reported as an error, which the screens show as
                    // their empty state with Retry.
                    PagingSource.LoadResult.Error(PageLoadException(data.message ?: "Unknown Error"))
                }
            } else {
                // Null data or any code other than 200 is returned as an error carrying the server
                // message.
                PagingSource.LoadResult.Error(PageLoadException(data?.message ?: "Unknown Error"))
            }
        } catch (ex: Exception) {
            // Failures are returned as an error result instead of being thrown.
            PagingSource.LoadResult.Error(ex)
        }
    }

}

class PageLoadException(message: String) : Exception(message)

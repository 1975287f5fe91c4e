package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.contest2.SocketManager
import app.network.ApiStatus
import app.network.ViewState
import com.bridadex.bridadex.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import socketio.ServiceProvider

class MatchesViewModel(
    val socketClient: ServiceProvider,
    socketRepository: SocketManager
) : ViewModel() {

    /***
     * Join data state
     *
     * ***/
    val joinState = MutableStateFlow(
        ViewState(
            status = ApiStatus.INITIATE,
            data = BaseResponse(),
            message = "",
            exception = null
        )
    )

    /**
     * type = 2 selects the MatchesViewModel branch of PagingSourceProvider. cachedIn keeps pages
     * while viewModelScope lives. Each call builds a new pipeline, so callers should call this
     * once and collect that result.
     */
    fun fetchPagedData(params: HashMap<String, Any?>) = d2.i1_2(
        d2.j2_2(
            PagingSourceProvider(
                owner = this,
                params = params,
                type = 2
            ),
            null
        ),
        null,
        d2.k2_2()
    ).c.cachedIn(viewModelScope)
}

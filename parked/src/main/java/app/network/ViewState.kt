package app.network

import com.bridadex.bridadex.models.BaseResponse

data class ViewState(
    val status: ApiStatus, 
    val data: Any? = null, 
    val message: String? = null, 
    val throwable: Throwable? = null
) {
    companion object {
        /**
         * Keeps status, message and throwable from viewState and replaces only data.
         */
        fun withData(viewState: ViewState, data: BaseResponse?): ViewState {
            return ViewState(
                viewState.status, 
                data, 
                viewState.message, 
                viewState.throwable
            )
        }
    }
}

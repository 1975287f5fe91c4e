package app.network

data class ViewState<out T>(
    val status: ApiStatus, 
    val data: T? = null, 
    val message: String? = null, 
    val throwable: Throwable? = null
) {
    typealias Status = ApiStatus

    /**
     * Keeps status, message and throwable from this state and replaces only data.
     */
    fun <R> withData(data: R?): ViewState<R> {
        return ViewState(
            status, 
            data, 
            message, 
            throwable
        )
    }
}

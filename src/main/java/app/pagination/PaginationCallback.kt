package app.pagination

/** What a paged screen does when PaginationController asks for the next page or a retry. */
interface PaginationCallback {
    fun onLoadMore(page: Int)

    fun onRetry()

    /** The retry button's name for [onRetry] (ClickHandler's PaginationController case). */
    fun retry() = onRetry()
}

package notification

/** The notifications screen as its list's host: asked to load the list again. */
interface RefreshListener {
    fun onRefresh()
}

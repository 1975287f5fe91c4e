package app.pagination

import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled in [direction] (1: down) to its last row, the
 * last page has not been reached and no footer row (null) is pending.
 */
class ScrollListener(
    private val controller: PaginationController,
    private val direction: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val items = controller.items ?: return
        if (dy * direction <= 0 || controller.isLastPage || items.lastOrNull() == null && items.isNotEmpty()) return
        if (controller.layoutManager.findLastVisibleItemPosition() < items.size - 1) return
        items.add(null)
        recyclerView.post { recyclerView.adapter?.notifyItemInserted(items.size - 1) }
        controller.page++
        controller.paginationCallback.onLoadMore(controller.page)
    }
}

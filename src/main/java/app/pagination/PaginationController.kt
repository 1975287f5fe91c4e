/*
 * Drives a paged RecyclerView list. It keeps the shared items list, a page counter and the
 * last-page and success flags, and updates the list and a root status layout (title, message,
 * retry button) as each page load succeeds or fails. Loads report back through onDataLoaded or
 * onError. Both first hide progress and the status layout, then strip a trailing null entry that
 * acts as the loading footer. Page 1 is the first load: only then is the progress view shown,
 * errors fill the status layout instead of a toast, and the list scrolls to the top.
 */
package app.pagination

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.flow.StringUtils
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.network.NoInternetException
import app.utils.ToastUtils
import app.utils.AppUtils

class PaginationController(
    val context: Context,
    val rootView: View?,
    val items: ArrayList<Any?>?,
    val recyclerView: RecyclerView,
    val layoutManager: LinearLayoutManager,
    val progressView: View?,
    val paginationCallback: PaginationCallback
) {
    var isLoadSuccessful = true
    var isLastPage = false
    /**
     * Pages count from 1, and page 1 selects first-load behaviour in every method below; nothing
     * in this class changes the value.
     */
    var page = 1
    val titleView: TextView? = rootView?.findViewById(ViewIds.txtTitle)
    val messageView = rootView?.findViewById<TextView>(ViewIds.txtMsg)
    val retryButton = rootView?.findViewById<Button>(ViewIds.btnRetry)

    /**
     * Each constructed controller adds its own scroll listener to the RecyclerView.
     */
    init {
        retryButton?.setOnClickListener(ClickHandler(this, 26))
        recyclerView.addOnScrollListener(ScrollListener(this, 1))
    }

    /**
     * Nothing happens when rootView is null. Otherwise the message text is set even when the
     * layout is being hidden, as onError does with an empty string.
     */
    fun setLayoutState(viewVisibility: Int, buttonVisibility: Int, titleVisibility: Int, error: String?) {
        rootView?.let {
            it.visibility = viewVisibility
            messageView?.apply {
                text = error
            }
            retryButton?.apply {
                visibility = buttonVisibility
            }
            titleView?.apply {
                visibility = titleVisibility
            }
        }
    }

    fun setProgressVisibility(visibility: Int) {
        progressView?.let {
            // On any later page the view is always set GONE, whatever visibility was asked for.
            if (page == 1) {
                try {
                    it.visibility = visibility
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun onError(throwable: Throwable) {
        setProgressVisibility(View.GONE)
        setLayoutState(View.GONE, View.GONE, View.GONE, "")
        if (throwable is NoInternetException) {
            // items must be non-null here, or !! throws. When entries are already shown, a lost
            // connection clears isLoadSuccessful and isLastPage; an empty list leaves both flags
            // as they were.
            if (items!!.isNotEmpty()) {
                isLoadSuccessful = false
                isLastPage = false
            }
            if (page == 1) {
                setLayoutState(View.VISIBLE, View.VISIBLE, View.VISIBLE, context.getString(StringIds.error_no_internet))
            } else {
                ToastUtils.showToast(context, context.getString(StringIds.error_no_internet))
            }
        } else {
            // Other errors on later pages show no message at all, though the footer is still
            // removed below.
            if (page == 1) {
                setLayoutState(View.VISIBLE, View.VISIBLE, View.VISIBLE, AppUtils.getErrorMessage(context, throwable))
            }
        }

        // Remove progress item
        if (items!!.size > 0) {
            if (StringUtils.itemFromEnd(1, items) == null) {
                items.removeAt(items.size - 1)
                val scrollPosition: Int = items.size
                recyclerView.getAdapter()?.notifyItemRemoved(scrollPosition)
            }
        }
    }

    /**
     * On success the footer is dropped, newItems are appended and the footer is re-added if
     * needed. The check compares this page's size with 20, not the whole list: 20 new entries
     * add a footer, and 19 mark the last page.
     */
    fun onDataLoaded(isSuccess: Boolean, newItems: Collection<Any?>?, message: String?) {
        setProgressVisibility(View.GONE)
        setLayoutState(View.GONE, View.GONE, View.GONE, message)
        val adapter = recyclerView.adapter
        if (isSuccess) {
            isLastPage = false
            isLoadSuccessful = true
            if (items!!.size > 0) {
                if (StringUtils.itemFromEnd(1, items) == null) {
                    items.removeAt(items.size - 1)
                }
            }
            newItems?.let(items::addAll)
            if ((newItems?.size ?: 0) < 20) {
                isLastPage = true
            } else {
                // Add progress item
                items.add(null)
            }
            adapter?.notifyDataSetChanged()
            if (page == 1) {
                recyclerView.scrollToPosition(0)
            }
        } else {
            if (items!!.size > 0 && StringUtils.itemFromEnd(1, items) == null) {
                items.removeAt(items.size - 1)
                val scrollPosition: Int = items.size
                recyclerView.getAdapter()?.notifyItemRemoved(scrollPosition)
            }
        }
        // Runs after both branches: an empty first page shows the status layout with the message,
        // but with no retry button and no title.
        if (page == 1 && items.isEmpty()) {
            setLayoutState(View.VISIBLE, View.GONE, View.GONE, message)
        }
    }
}

/*
 * Shows the user's notifications page by page, in a list that grows as the user scrolls.
 * PaginationController holds the page number and last-page state and is given the shared
 * notifications list, the recycler and this activity as its PaginationCallback. A scroll listener
 * feeds scroll events to the controller. refresh resets the controller, clears the list in place,
 * attaches a new CheckableHost over the same list and loads page 1. loadPage sets the view model
 * state to LOADING and requests a page of 20. The collector in setupViews appends the returned
 * records, or marks the last page when none come back, and records whether the load succeeded.
 */
package com.bridadex.bridadex.ui.notifications

import app.binding.ToolbarBinding

import app.binding.LayoutNoInternetBinding

import app.binding.LayoutProgressBinding

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ListContentBinding
import app.click.ClickHandler
import com.bridadex.bridadex.views.MyCustomButton
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.SpacingItemDecoration
import app.ui.dimens.SdpDimens
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.network.ViewState
import notification.CheckableHost
import notification.RefreshListener
import app.pagination.PaginationCallback
import app.pagination.PaginationController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.pagination.ScrollListener
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.viewmodel.ContestPlayersViewModel

@AndroidEntryPoint
class NotificationsActivity : Hilt_NotificationsActivity<ListContentBinding>(), PaginationCallback,
    RefreshListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    var layoutManager: LinearLayoutManager? = null
    var notificationAdapter: CheckableHost? = null
    var paginationHelper: PaginationController? = null
    /**
     * Shared by reference with the controller and every adapter that refresh creates, which is why
     * refresh clears it rather than replacing it.
     */
    val notifications: ArrayList<Any?> = ArrayList()
    /**
     * Created lazily on first use and scoped to this activity.
     */
    val viewModel: ContestPlayersViewModel by viewModels()

    // Binds the included layouts and fails with the id of the first missing view.
    override fun createBinding(): ListContentBinding {
        val view = layoutInflater.inflate(Layouts.activity_notifications, null, false)
        // include tracks the id being looked up, so the exception names the first missing view.
        var include = ViewIds.include
        val view1 = ViewBindings.findChildViewById<View>(view, include)
        if (view1 != null) {
            ToolbarBinding.bind(view1)
            include = ViewIds.lyNoInternet
            val view2 = ViewBindings.findChildViewById<View>(view, include)
            if (view2 != null) {
                val noInternetBinding = LayoutNoInternetBinding.bind(view2)
                include = ViewIds.lyProgress
                val view3 = ViewBindings.findChildViewById<View>(view, include)
                if (view3 != null) {
                    val shimmerBinding = LayoutProgressBinding.bind(view3)
                    include = ViewIds.mDataLayout
                    // Only has to exist; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, include) as ConstraintLayout? != null) {
                        include = ViewIds.mRecyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(view, include) as RecyclerView?
                        if (recyclerView != null) {
                            val layout = view as ConstraintLayout
                            return ListContentBinding(layout, noInternetBinding, shimmerBinding, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(include)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        this.setupToolbar(Drawables.ic_back, getString(StringIds.notifications))
        // The side gap (8sdp) is smaller than the top gap (12sdp).
        val margin = resources.getDimensionPixelSize(SdpDimens._8sdp)
        val topMargin = resources.getDimensionPixelSize(SdpDimens._12sdp)
        layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration =
            SpacingItemDecoration(margin, topMargin)
        binding.emptyList.addItemDecoration(dividerItemDecoration)
        binding.emptyList.layoutManager = layoutManager
        binding.emptyList.itemAnimator = DefaultItemAnimator()
        // Both views are cast to RelativeLayout before they are handed to the controller.
        val placeholder = binding.itemList.paint as RelativeLayout
        val loadingLy = binding.contentBinding.primary as RelativeLayout
        paginationHelper = PaginationController(
            context, placeholder, notifications, binding.emptyList,
            layoutManager!!, loadingLy, this
        )
        // Scroll events reach the controller, which was given this activity as its
        // PaginationCallback for loading more pages.
        binding.emptyList.addOnScrollListener(
            ScrollListener(
                paginationHelper!!,
                1
            )
        )
        binding.emptyList.scrollToPosition(0)
        // Runs after paginationHelper is set, so the guard in refresh passes and page 1 is
        // requested.
        refresh()


        (binding.itemList.owner as MyCustomButton).setOnClickListener(ClickHandler(this, 13))

        lifecycleScope.launch {
            viewModel.notificationContestPlayersState.collect { event ->
                when (event.status) {
                    ApiStatus.SUCCESS -> {
                        // Appends at the end and reports only the new range. For example, with 20
                        // items already present and 20 new records, start is 20 and the inserted
                        // count is 20.
                        if (event.data?.result?.records?.isNotEmpty() == true) {
                            val start = notifications.size
                            notifications.addAll(event.data?.result?.records.orEmpty())
                            notificationAdapter?.notifyItemRangeInserted(
                                start,
                                notifications.size - start
                            )
                        } else {
                            // A null or empty records list ends paging, and the load still counts
                            // as successful.
                            paginationHelper?.isLastPage = true
                        }
                        paginationHelper?.isLoadSuccessful = true
                    }

                    ApiStatus.ERROR -> {
                        // On an error, isLastPage is left as it was and only the success flag is
                        // cleared.
                        paginationHelper?.isLoadSuccessful = false
                    }

                    else -> {
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)

    }

    /**
     * Every request asks for four fields and a fixed page size of 20. The state is set to LOADING
     * synchronously before the request is launched.
     */
    fun loadPage(page: Int) {

        val map: HashMap<String, Any?> = HashMap()

        map["SessionKey"] = preferenceManager.getSessionKey()
        map["UserGUID"] = preferenceManager.getUserGuId()
        map["Params"] = "Amount,TransactionID,Status,EntryDate"
        map["PageNo"] = page
        map["PageSize"] = 20

        val value = viewModel
        value.notificationContestPlayersState.value = ViewState(ApiStatus.LOADING, null, null, null)
        value.viewModelScope.launch {
            value.loadNotifications(map)
        }

    }

    fun refresh() {
        // Does nothing until setupViews has created the controller.
        if (paginationHelper == null) return
        paginationHelper?.isLastPage = false
        paginationHelper?.isLoadSuccessful = true
        paginationHelper?.page = 1
        // The list is emptied before a new adapter is attached, so the new adapter starts with no
        // rows, and adapters from earlier refreshes are no longer attached to the recycler.
        notifications.clear()
        notificationAdapter = CheckableHost()
        notificationAdapter?.list = notifications
        notificationAdapter?.checkListener = this
        binding.emptyList.adapter = notificationAdapter
        // Always starts from page 1, the value set just above.
        loadPage(paginationHelper!!.page)
    }

    override fun onLoadMore(nextPage: Int) {
        // The page number comes from the controller's scroll handling.
        loadPage(nextPage)
    }

    override fun onRefresh() {
        refresh()
    }

    /** A failed page is asked again by loading the list afresh. */
    override fun onRetry() {
        refresh()
    }


}

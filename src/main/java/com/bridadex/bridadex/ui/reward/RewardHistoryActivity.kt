/*
 * Shows the reward history as a paged list, asking ContestFeatureViewModel for 20 entries per
 * page. A PaginationController holds historyData, the RecyclerView and its layout manager; a
 * ScrollListener on the RecyclerView feeds it, and it calls back into onLoadMore and onRetry,
 * which both lead to loadHistory. resetHistory clears the page state and the data, installs a new
 * adapter and requests page 1, and it only does something once the controller exists. Two
 * collectors on historyState run side by side: one sets the visibility of paint, the other passes
 * each state to ResultCollector together with the view model.
 */
package com.bridadex.bridadex.ui.reward

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.RewardHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.SpacingItemDecoration
import app.ui.dimens.SdpDimens
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.flow.ResultCollector
import app.network.ViewState
import app.pagination.PaginationCallback
import app.pagination.PaginationController
import app.pagination.ScrollListener
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.rewards.RewardCallback
import app.rewards.RewardHistoryAdapter
import app.viewmodel.ContestFeatureViewModel

@AndroidEntryPoint
class RewardHistoryActivity : Hilt_RewardHistoryActivity<RewardHistoryBinding>(),
    PaginationCallback, RewardCallback {
    companion object {
        const val NO_CODE = 0
    }

    private val viewModel by viewModels<ContestFeatureViewModel>()
    private var paginationController: PaginationController? = null
    private var historyAdapter: RewardHistoryAdapter? = null
    private var historyLayoutManager: LinearLayoutManager? = null
    /**
     * The same list is handed to the controller and to every adapter built in resetHistory, and it
     * is cleared on each reset.
     */
    private val historyData: ArrayList<Any?> = ArrayList()

    override fun createBinding(): RewardHistoryBinding = RewardHistoryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.reward_history))

        // Reflects the history request state in the screen
        lifecycleScope.launch {
            // paint is visible only when the status is not LOADING and data is null: a LOADING
            // state hides it, while a finished state with null data shows it.
            viewModel.historyState.collect { state ->
                binding.lyNoInternet.paint.visibility =
                    if (state.status != ApiStatus.LOADING && state.data == null) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch { viewModel.historyState.collect(ResultCollector(9, this@RewardHistoryActivity, viewModel)) }

        val itemMargin = resources.getDimensionPixelSize(SdpDimens._10sdp)
        val sideMargin = resources.getDimensionPixelSize(SdpDimens._12sdp)

        historyLayoutManager = LinearLayoutManager(this)

        binding.mRecyclerView.apply {
            addItemDecoration(SpacingItemDecoration(itemMargin, sideMargin))
            layoutManager = historyLayoutManager
            itemAnimator = DefaultItemAnimator()
        }

        // The controller must be built after historyLayoutManager is assigned, because the
        // non-null assertion here would throw if it were still null.
        paginationController = PaginationController(
            context,
            binding.lyNoInternet.paint,
            historyData,
            binding.mRecyclerView,
            historyLayoutManager!!,
            binding.lyProgress.primary,
            this
        )

        // This also depends on the controller already existing, since the assertion would throw
        // otherwise.
        binding.mRecyclerView.addOnScrollListener(ScrollListener(paginationController!!, 1))
        binding.mRecyclerView.scrollToPosition(0)

        // Called after the controller is created; before that point the null check in resetHistory
        // would skip everything and no page would load.
        resetHistory()

        binding.lyNoInternet.owner.setOnClickListener { resetHistory() }
    }

    /**
     * pageNo counts from 1, as resetHistory starts at page 1, and the page size is fixed at 20.
     */
    fun loadHistory(pageNo: Int) {
        val params = hashMapOf<String, Any?>(
            "SessionKey" to preferenceManager.getSessionKey(),
            "UserGUID" to preferenceManager.getUserGuId(),
            "Params" to "Amount,TransactionID,Status,EntryDate",
            "PageNo" to pageNo,
            "PageSize" to 20
        )
        // Setting LOADING before the launch hides paint at once, before the request starts.
        viewModel.historyState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.fetchRewardHistory(params)
        }
    }

    /**
     * The controller flags are reset before the load, so page 1 is requested as a fresh start;
     * setting a new adapter makes the list redraw from the emptied historyData.
     */
    fun resetHistory() {
        if (paginationController != null) {
            paginationController!!.isLoadSuccessful = true
            paginationController!!.page = 1
            paginationController!!.isLastPage = false

            historyData.clear()
            historyAdapter = RewardHistoryAdapter(context, historyData, this)
            binding.mRecyclerView.setAdapter(historyAdapter)
            loadHistory(paginationController!!.page)
        }
    }

    /**
     * Passes the page number chosen by the controller straight to loadHistory.
     */
    override fun onLoadMore(pageNo: Int) {
        loadHistory(pageNo)
    }

    /**
     * A retry restarts from page 1 and drops already-loaded entries instead of repeating only the
     * page that failed.
     */
    override fun onRetry() {
        resetHistory()
    }

    /** The controller under the name app.flow.ResultCollector reads. */
    val pagingListener: PaginationController? get() = paginationController
}

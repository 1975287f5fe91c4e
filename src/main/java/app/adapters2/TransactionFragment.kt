/*
 * Shows one category of the user's transactions as a paged list and opens a detail screen when a
 * row is picked. The category string from the arguments decides the request fields, which
 * view-model state is fed, and whether a detail screen exists. Each page request sets a state to
 * LOADING and starts a load. Two collectors watch those states and pass the records, an empty
 * result or an error to the PaginationController. refreshList resets the controller, rebuilds the
 * adapter over the shared list and loads page 1.
 */
package app.adapters2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListPanelBinding
import app.click.ClickHandler
import app.decoration.SpacingItemDecoration
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import app.pagination.PaginationCallback
import app.pagination.PaginationController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui.actions.BaseBindingFragment
import app.pagination.ScrollListener
import app.utils.AppUtils
import app.viewmodel.ContestFeatureViewModel
import app.viewmodel.ContestLoadLauncher2
import app.viewmodel.launchLeaderboardSync
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.TransactionModel
import com.bridadex.bridadex.models.TransactionResponseModel
import com.bridadex.bridadex.models.WithdrawTransactionResponseModel
import com.bridadex.bridadex.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.bridadex.bridadex.ui.transactionHistory.withdrawTransactionDetails.WithdrawTransactionDetailsActivity
import java.util.HashMap
import kotlinx.coroutines.launch

class TransactionFragment : BaseBindingFragment<ListPanelBinding>(), PaginationCallback {

    private val viewModel by viewModels<ContestFeatureViewModel>()

    /**
     * Category name. It stays "Others" only when the fragment has no arguments.
     */
    private var type: String = "Others"
    private var controller: PaginationController? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The same list instance is handed to the controller and to each adapter built in refreshList,
     * so it is cleared in place rather than replaced.
     */
    private val transactions = ArrayList<TransactionModel?>()
    private var adapter: TransactionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // If arguments exist but hold no param1 value, the template turns the null into the
            // text "null", which matches none of the categories compared below.
            type = "${getString("param1")}"
        }
    }

    override fun createBinding(): ListPanelBinding {
        // Inflated with no parent and left unattached. onCreateView then returns its root.
        val binding = ListPanelBinding.inflate(
            layoutInflater,
            null,
            false
        )

        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun initViews(view: View) {
        // Pixel sizes read from dimension resources and passed as the decoration's two spacings.
        val space1 = resources.getDimensionPixelSize(R.dimen._8sdp)
        val space2 = resources.getDimensionPixelSize(R.dimen._12sdp)

        layoutManager = LinearLayoutManager(requireContext())
        val spaceItemDecoration = SpacingItemDecoration(
            space1,
            space2
        )

        binding.emptyList.also { rv ->
            rv.addItemDecoration(spaceItemDecoration)
            rv.layoutManager = layoutManager
            rv.itemAnimator = DefaultItemAnimator()
        }

        // Relies on layoutManager being assigned just above, so the non-null assertion holds here.
        controller = PaginationController(
            requireContext(),
            binding.itemList.root,
            @Suppress("UNCHECKED_CAST") (transactions as ArrayList<Any?>),
            binding.emptyList,
            layoutManager!!,
            binding.contentBinding.progressView,
            this
        )
        binding.emptyList.addOnScrollListener(
            ScrollListener(
                controller!!,
                1
            )
        )
        binding.emptyList.scrollToPosition(0)

        // Both collectors run in the view's lifecycle scope, so they stop when the view is
        // destroyed. Both are started before refreshList sends the first request.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.transactionsState.collect { state ->
                when (state.status) {
                    ApiStatus.LOADING -> {
                        controller?.setProgressVisibility(View.VISIBLE)
                    }

                    ApiStatus.SUCCESS -> {
                        controller?.setProgressVisibility(View.GONE)
                        // Unchecked cast. A null response or empty records reports false, and an
                        // absent message is passed as empty text.
                        val response = state.data as BaseResponse<TransactionResponseModel>?
                        controller?.onDataLoaded(
                            (response?.result?.records?.size ?: 0) > 0,
                            @Suppress("UNCHECKED_CAST") (response?.result?.records as ArrayList<Any?>?),
                            response?.message ?: ""
                        )
                    }

                    ApiStatus.ERROR -> {
                        controller?.setProgressVisibility(View.GONE)
                        // With a throwable, the controller gets onError and the text from
                        // getErrorMessage is not used. Without one, the load is reported as empty
                        // with the response message, and a missing response or message becomes the
                        // text "null".
                        state.throwable?.let { throwable ->
                            AppUtils.getErrorMessage(requireContext(), throwable)
                            controller?.onError(throwable)
                        } ?: controller?.onDataLoaded(
                            false,
                            null,
                            (state.data as BaseResponse<*>?)?.message.toString()
                        )
                    }

                    // The message is read and discarded; only the progress view changes.
                    ApiStatus.IDLE -> {
                        controller?.setProgressVisibility(View.GONE)
                        (state.data as BaseResponse<*>?)?.message
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Handles Withdraw and TDS results the same way as above, except that the progress
            // view is shown and hidden directly rather than through the controller.
            viewModel.withdrawTransactionsState.collect { state ->
                when (state.status) {
                    ApiStatus.LOADING -> {
                        FormatUtils.makeVisible(binding.contentBinding.progressView)
                    }

                    ApiStatus.SUCCESS -> {
                        FormatUtils.hideView(binding.contentBinding.progressView)
                        val response = state.data as BaseResponse<WithdrawTransactionResponseModel>?
                        controller?.onDataLoaded(
                            (response?.result?.records?.size ?: 0) > 0,
                            @Suppress("UNCHECKED_CAST") (response?.result?.records as ArrayList<Any?>?),
                            response?.message ?: ""
                        )
                    }

                    ApiStatus.ERROR -> {
                        FormatUtils.hideView(binding.contentBinding.progressView)
                        state.throwable?.let { throwable ->
                            AppUtils.getErrorMessage(requireContext(), throwable)
                            controller?.onError(throwable)
                        } ?: controller?.onDataLoaded(
                            false,
                            null,
                            (state.data as BaseResponse<*>?)?.message.toString()
                        )
                    }

                    ApiStatus.IDLE -> {
                        FormatUtils.hideView(binding.contentBinding.progressView)
                        (state.data as BaseResponse<*>?)?.message
                    }

                    else -> {}
                }
            }
        }
        // Starts the first load once the controller and collectors exist. refreshList does nothing
        // while controller is null.
        refreshList()

        binding.itemList.retryButton.setOnClickListener(ClickHandler(this, 20))
    }

    /**
     * PaginationCallback entry for pages after the first.
     */
    override fun onLoadMore(page: Int) {
        loadPage(page)
    }

    /**
     * Builds the request from stored session values and the category. Example: type "TDS" asks for
     * the extended field list, sends NarrationMultiple "TDS" and feeds the withdraw state.
     * "Withdraw" sends an empty NarrationMultiple. "Deposits" uses the short field list and the
     * general state.
     */
    fun loadPage(page: Int) {
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("UserGUID", preferenceManager.getUserGuId())
            put("UserTypeID", preferenceManager.getLoginUser()?.userTypeID)
            put(
                "Params",
                if (type == "Withdraw" || type == "TDS")
                    "TransactionID,Amount,Status,Narration,EntryDate,TDS,PaymentGateway, WithdrawalID"
                else "TransactionID,Amount,Status,Narration,EntryDate"
            )
            put("PageNo", page)
            // Each request asks for 20 rows per page.
            put("PageSize", 20)
            put("IsAdmin", "No")
            put("FailedCompleted", "Filter")
            put("NarrationMultiple", if (type == "Withdraw") "" else type)
        }

        if (type == "Withdraw" || type == "TDS") {
            val value = viewModel
            // LOADING is set before the load is launched, so the collector shows progress at once.
            value.withdrawTransactionsState.value = ViewState(ApiStatus.LOADING, null, null, null)
            value.viewModelScope.launchLeaderboardSync(value, params)
        } else {
            val value = viewModel
            value.transactionsState.value = ViewState(ApiStatus.LOADING, null, null, null)
            value.viewModelScope.launch { ContestLoadLauncher2(value, params) }
        }
    }

    /**
     * A retry starts again from page 1 rather than repeating the failed page.
     */
    override fun onRetry() {
        refreshList()
    }

    fun refreshList() {
        // isLastPage, isLoadSuccessful and page belong to the controller, and resetting them lets
        // paging start over.
        controller?.apply {
            isLastPage = false
            isLoadSuccessful = true
            page = 1
            transactions.clear()
            // A new adapter over the cleared list is attached on every refresh, with the category
            // and this fragment passed in.
            adapter = TransactionAdapter(requireContext(), transactions, type, this@TransactionFragment)
            binding.emptyList.adapter = adapter
            // page was just set to 1, so this always requests the first page.
            loadPage(controller!!.page)
        }
    }

    /**
     * Only Deposits and Withdraw rows open a detail screen, each passing the model as EXTRA_DATA.
     * Null data and other categories, including TDS, do nothing.
     */
    fun openDetails(data: TransactionModel?) {
        if (data != null) {
            if (type == "Deposits") {
                val intent = Intent(
                    requireContext(),
                    DepositTransactionDetailsActivity::class.java
                )
                intent.putExtra("EXTRA_DATA", data)
                requireContext().startActivity(intent)
            } else if (type == "Withdraw") {
                val intent = Intent(
                    requireContext(),
                    WithdrawTransactionDetailsActivity::class.java
                )
                intent.putExtra("EXTRA_DATA", data)
                requireContext().startActivity(intent)
            }
        }
    }
}

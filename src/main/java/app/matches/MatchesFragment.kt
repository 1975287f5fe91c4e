/*
 * Shows the matches the user has joined as a paged list, filtered by a status that arrives as the
 * "param1" argument. onCreate reads the status. createBinding inflates the layout and binds the
 * no-internet, progress and list views. initViews builds the request map from the status, collects
 * the view model's paging flow into MatchAdapter and wires both retry paths. The status also sets
 * the sort direction: "completed" lists the latest start time first and every other status the
 * earliest first. At the end of initViews, the list's plain adapter is replaced by one that adds a
 * retry footer.
 */
package app.matches

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import matches.paging.RetryLoadStateAdapter
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.actions.BaseBindingFragment
import app.binding.RecyclerScreenBinding
import app.decoration.SpacingDecoration
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.binding.LayoutProgressBinding as ProgressBinding
import app.binding.LayoutNoInternetBinding as NoInternetBinding
import app.ui.dimens.SdpDimens
import app.viewmodel.MatchesViewModel
import com.bridadex.bridadex.views.MyCustomButton
import kotlinx.coroutines.launch
import java.util.HashMap

class MatchesFragment : BaseBindingFragment<RecyclerScreenBinding>() {
    /**
     * Created in initViews; until then it is null, so the ?. calls in the retry handlers do
     * nothing.
     */
    var adapter: MatchAdapter? = null
    val viewModel: MatchesViewModel by viewModels(
        ownerProducer = { this }
    )
    /**
     * Replaced in onCreate by the "param1" argument, which may be null; initViews sends "Pending"
     * for a null or empty value.
     */
    private var status: String? = "Pending"
    var layoutManager: LinearLayoutManager? = null

    // Binds the required child views and reports the first one that is missing.
    override fun createBinding(): RecyclerScreenBinding {
        // Inflated without a parent. The root must be a ConstraintLayout, or the cast in the
        // return throws ClassCastException.
        val view = layoutInflater.inflate(Layouts.fragment_matches, null, false)
        // id always holds the view being looked up, so the exception names the first one missing.
        // For example, a layout without lyProgress reports that id.
        var id = ViewIds.lyNoInternet
        val noInternetView = ViewBindings.findChildViewById<View>(view, id)
        if (noInternetView != null) {
            val noInternetBinding = NoInternetBinding.bind(noInternetView)
            id = ViewIds.lyProgress
            val progressView = ViewBindings.findChildViewById<View>(view, id)
            if (progressView != null) {
                val progressBinding = ProgressBinding.bind(progressView)
                id = ViewIds.mRecyclerView
                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (recyclerView != null) {
                    return RecyclerScreenBinding(
                        view as ConstraintLayout,
                        noInternetBinding,
                        progressBinding,
                        recyclerView
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(view: View) {
        val padding = resources.getDimensionPixelSize(SdpDimens._10sdp)
        val itemSpacing = resources.getDimensionPixelSize(SdpDimens._12sdp)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = MatchAdapter(requireContext(), this)
        binding.itemList.apply {
            // The two sizes come from the scalable dimension resources, so spacing follows screen
            // size.
            addItemDecoration(SpacingDecoration(padding, itemSpacing))
            layoutManager = this@MatchesFragment.layoutManager
            // With no item animator, pages appended or refreshed by paging show up without change
            // animations.
            itemAnimator = null
            adapter = this@MatchesFragment.adapter
        }

        // Request fields for the view model's paging source; each value is either a string or, for
        // UserTypeID, an integer.
        val logicParam = HashMap<String, Any?>()
        val sessionKey = preferenceManager.getSessionKey()
        logicParam["SessionKey"] = sessionKey
        // The requested fields are sent as one comma-separated string, not as a list.
        logicParam["Params"] =
            "WinningType,MatchTypeByApi,IsPlayingXINotificationSent,SmartPoolWinning,MatchType,UnfilledWinningPercent,SmartPool,TotalJoined,CustomizeWinning,UserInvitationCode,Privacy,IsPaid,WinningAmount,ContestSize,EntryFee,NoOfWinners,EntryType,SeriesName,MatchNo,MatchStartDateTime,TeamNameLocal,TeamNameVisitor,TeamNameShortLocal,TeamNameShortVisitor,TeamFlagLocal,TeamFlagVisitor,MatchLocation,MatchGUID,JoinedCount,UserTotalJoinedInMatch,CurrentDateTime,MatchDate,MatchTime,Status,ContestType,CashBonusContribution,MyTotalJoinedContest,UserWinningAmount,ContestID,isPlayingXINotificationSent"

        logicParam["ShowStatus"] = "Yes"

        // For example, a null status or "" is sent as "Pending", while "Running" is sent
        // unchanged.
        logicParam["Status"] = status.takeIf { !it.isNullOrEmpty() } ?: "Pending"
        logicParam["OrderBy"] = "MatchStartDateTime"
        // The comparison ignores case, so "completed" or "Completed" picks DESC. The filter is the
        // same in both branches; only the sequence differs.
        if (status.equals("completed", true)) {
            logicParam["Filter"] = "MyJoinedMatch"
            logicParam["Sequence"] = "DESC"
        } else {
            logicParam["Filter"] = "MyJoinedMatch"
            logicParam["Sequence"] = "ASC"
        }
        logicParam["Privacy"] = "All"
        logicParam["MyJoinedContest"] = "Yes"
        logicParam["UserTypeID"] = 2
        // Collected in the fragment's lifecycleScope, so each PagingData emitted replaces the
        // adapter's data until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.matchesFlow(logicParam, true).collect { pagingData ->
                adapter?.submitData(pagingData)
            }
        }

        // The progress view shows while the list loads; a failed or empty load shows its message
        // and Retry.
        lifecycleScope.launch { collectStateFlow() }

        (binding.lyNoInternet.btnRetry as MyCustomButton).setOnClickListener {
            // refresh reloads the list from its first page, unlike the footer's retry, which
            // repeats only the failed load.
            viewLifecycleOwner.lifecycleScope.launch { adapter?.refresh() }
        }
        // withLoadStateFooter returns a ConcatAdapter of MatchAdapter plus the footer, and setting
        // it overrides the adapter set inside apply above.
        binding.itemList.adapter = adapter?.withLoadStateFooter(
            RetryLoadStateAdapter(
                requireContext(),
                { adapter?.retry() }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation; without arguments the status stays "Pending".
        arguments?.let {
            status = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}

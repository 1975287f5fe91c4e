/*
 * Shows the contests of one type for a match. newInstance stores the type and match in arguments,
 * onCreate reads them back, and initViews builds the list and starts every collector on the view's
 * lifecycle scope. Pages come from viewModel.getContestList as PagingData for the ContestAdapter,
 * and any socket message or event refreshes them. contestState decides which panels show, while
 * dialogState and loadPlayersState drive a blocking progress dialog and the WalletStateCollector
 * follow-ups. When isTimerEnabled is set, a main-thread Handler redraws a countdown to the match's
 * expirationTime about once a second between onResume and onPause.
 */
package app.contest

import app.binding.LayoutNoInternetBinding

import app.binding.LayoutProgressBinding

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingData

import app.binding.ListScreenBinding
import app.lifecycle.StringIds
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.network.ApiStatus
import app.network.ViewState
import app.ui.dimens.SdpDimens
import app.viewmodel.ContestPlayersViewModel
import app.ui.actions.BaseBindingFragment
import app.decoration.SpacingItemDecoration
import app.format.hide
import app.format.show
import app.format.visible
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity
import matches.paging.RetryLoadStateAdapter
import app.viewmodel.SocketViewModel
import com.bridadex.bridadex.ui.base.BaseActivity

import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.views.MyCustomButton
import com.bridadex.bridadex.views.MyCustomTextView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ContestFragment : BaseBindingFragment<ListScreenBinding>() {

    /**
     * Inflates fragment_contest with no parent and looks up each required child by id. A missing
     * view throws a NullPointerException that names its resource. The two included layouts are
     * wrapped in their own bindings.
     */
    override fun createBinding(): ListScreenBinding {
        val itemView = layoutInflater.inflate(Layouts.fragment_contest, null, false)

        val buttonMyContest = itemView.findViewById<MyCustomTextView>(ViewIds.btnMyContest)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.btnMyContest)}")
        val included1 = itemView.findViewById<View>(ViewIds.lyNoInternet)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.lyNoInternet)}")
        val noInternetBinding = LayoutNoInternetBinding.bind(included1)
        val included2 = itemView.findViewById<View>(ViewIds.lyProgress)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.lyProgress)}")
        val progressBinding = LayoutProgressBinding.bind(included2)
        val mRecyclerView = itemView.findViewById<RecyclerView>(ViewIds.mRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.mRecyclerView)}")

        val txtTimer = itemView.findViewById<AppCompatTextView>(ViewIds.txtTimer)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.txtTimer)}")
        return ListScreenBinding(itemView as ConstraintLayout, buttonMyContest, noInternetBinding, progressBinding, mRecyclerView, txtTimer)
    }

    override fun initViews(view: View) {

        val erTopSpacing = resources.getDimensionPixelSize(SdpDimens._10sdp)
        val erBottomSpacing = resources.getDimensionPixelSize(SdpDimens._12sdp)

        layoutManager = LinearLayoutManager(requireContext())
        adapter =
            ContestAdapter(requireContext(), contestType, this)
        binding.apply {
            itemList.addItemDecoration(SpacingItemDecoration(erTopSpacing, erBottomSpacing))
            itemList.layoutManager = layoutManager
            // With no item animator, refreshed pages replace rows without change animations.
            itemList.itemAnimator = null
            itemList.adapter = adapter
        }

        // Request parameters for the contest list; a null match sends a null MatchGUID.
        val params = HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        params["MatchGUID"] = match?.matchGUID
        params["ContestType"] = contestType

        // collectLatest cancels a pending submitData for an older PagingData as soon as a newer
        // one arrives, and collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getContestList(params).collectLatest { pagingData ->
                @Suppress("UNCHECKED_CAST")
                adapter?.submitData(pagingData as PagingData<ContestModel>)
            }
        }

        // A contest opened for the match, or one whose state changed (filled, cancelled): the list is loaded again.
        statusRequest = (requireActivity() as BaseActivity<*>).socketViewModel
        // The host activity must be a BaseActivity, or the cast above throws. Each item from
        // either flow, whatever it holds, calls refresh on the adapter.
        viewLifecycleOwner.lifecycleScope.launch { merge(statusRequest!!.messages, statusRequest!!.events).collect { adapter?.refresh() } }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contestState.collect { state ->
                render(ContestUiState.from(state))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { collectViewState() }

        // Any status other than LOADING dismisses the dialog, and this happens before the state
        // reaches WalletStateCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogState.collect { state ->
                when(state.status){
                    ApiStatus.LOADING ->{
                        showLoadingDialog()
                    }
                    else -> {
                        dismissProgressDialog()
                    }
                }
                // The wallet check's answer: open the waiting room, offer adding money, or ask
                // to verify the account.
                WalletStateCollector(this@ContestFragment, 1).emit(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadPlayersState.collect { state ->
                // The refreshed profile is stored and broadcast (fetchUserProfile).
                WalletStateCollector(this@ContestFragment, 2).emit(state)

            }
        }

        // Retry loads the list again from its first page.
        (binding.contentBinding.btnTryAgain as MyCustomButton).setOnClickListener(ContestClickListener(this, 0))

        // itemList now shows the ContestAdapter wrapped with a retry footer. The adapter field
        // still points at the ContestAdapter itself, so submitData, refresh and retry reach it
        // directly.
        binding.itemList.adapter = adapter?.withLoadStateFooter(
            RetryLoadStateAdapter(requireContext()) {
                adapter?.retry()
            })

        binding.titleText.setOnClickListener {
            startActivity(
                Intent(requireContext(), MyJoinedContestActivity::class.java)
                    .putExtra("EXTRA_MATCH_DATA", match)
            )
        }
    }

    /**
     * Loading shows the toolbar card and leaves the list as it is. Initial and Error also hide the
     * list. NoInternet shows the content card instead. Every other state shows the list with both
     * cards hidden.
     */
    private fun render(state: ContestUiState) {
        when (state) {
            is ContestUiState.Loading -> {
                binding.toolbarBinding.cardSemiCard.visible()
                binding.contentBinding.cardSemiCard.hide()
            }

            is ContestUiState.Initial,
            is ContestUiState.Error -> {
                binding.toolbarBinding.cardSemiCard.visible()
                binding.itemList.hide()
                binding.contentBinding.cardSemiCard.hide()
            }

            is ContestUiState.NoInternet -> {
                binding.toolbarBinding.cardSemiCard.hide()
                binding.contentBinding.cardSemiCard.show()
            }

            else -> {
                binding.toolbarBinding.cardSemiCard.hide()
                binding.itemList.show()
                binding.contentBinding.cardSemiCard.hide()
            }
        }
    }

    private var progressDialog: Dialog? = null

    // The wallet check's loading dialog: the progress overlay over the whole screen, not cancelable.
    private fun showLoadingDialog() {
        val dialog = progressDialog ?: Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(Layouts.progress_view_layout)
            setCancelable(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        progressDialog = dialog
        // The dialog is built on the first LOADING state and reused, and several LOADING states in
        // a row still show it only once.
        if (!dialog.isShowing) dialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The dialog is dismissed before the view goes and then dropped, so the next view builds a new
     * one from its own context.
     */
    override fun onDestroyView() {
        dismissProgressDialog()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * Sets dialogState to LOADING itself so the dialog appears at once. The request runs in the
     * view model's scope, so destroying this view does not cancel it.
     */
    fun loadContestDetails() {
        val params = HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        params["MatchContestGUID"] = contest?.matchContestGUID
        params["MatchGUID"] = match?.matchGUID
        viewModel.dialogState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.fetchContestDetails(params)
        }
    }

    fun fetchUserProfile() {
        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        map["UserGUID"] = preferenceManager.getUserGuId()
        map["Params"] =
            "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
        map["WithdrawText"] = "Yes"
        viewModel.loadPlayers(map)
    }

    /**
     * Scoped to this fragment, so each pager page has its own view model and its own contest list.
     */
    val viewModel: ContestPlayersViewModel by viewModels()

    /**
     * Timer ticks run on the main thread, where updateTimer may touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    val timerIntervalMs = 1000L
    var isTimerRunning = false
    var isTimerEnabled = false
    var lastUpdateTime = 0L
    var contestType: String? = null
    var match: MatchModel? = null
    var adapter: ContestAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var detailsRequest: ContestPlayersViewModel? = null
    var statusRequest: SocketViewModel? = null
    var contest: ContestModel? = null
    // The name the KYC option handler launches the e-KYC page with.
    val activityResultLauncher get() = resultLauncher
    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * requires registration before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Back from the e-KYC page: the profile is fetched again, then stored and broadcast.
        fetchUserProfile()

    }

    /**
     * Each tick reschedules itself to keep a one-second cadence. Example: a tick at 11,030 ms
     * after one at 10,000 ms has 1,030 elapsed, so the next delay is 1,000 minus 30, or 970 ms. On
     * the first tick lastUpdateTime is still 0, so the current time's remainder sets the delay.
     */
    val timerTick = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            updateTimer(now)

            val elapsed = now - lastUpdateTime
            val delay = maxOf(0L, timerIntervalMs - (elapsed % timerIntervalMs))

            handler.postDelayed(this, delay)
            lastUpdateTime = now
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contestType = it.getString("param1")
            match = it.getSerializable("EXTRA_MATCH_DATA") as MatchModel?
        }
    }

    /**
     * Stopping the ticks and clearing isTimerRunning lets onResume start them again.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(timerTick)
        isTimerRunning = false
    }

    /**
     * Ticks restart only when the timer is enabled and not already running, and the first one
     * comes a full interval later.
     */
    override fun onResume() {
        super.onResume()
        updateButtonVisibility()

        // Restart timer if enabled
        if (!isTimerEnabled || isTimerRunning) return
        isTimerRunning = true
        handler.postDelayed(timerTick, timerIntervalMs)

    }

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    companion object {
        fun newInstance(contestType: String, match: MatchModel?) =
            ContestFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", contestType)
                    putSerializable("EXTRA_MATCH_DATA", match)
                }
            }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns without change when match is null. Two days or more shows e.g. "2days", one day "1 d
     * 5h", under an hour "45m:5s" with no zero padding, otherwise "2h:5m". Time already passed
     * shows the zero_m_zero_s string. Any exception, such as from requireContext after detaching,
     * leaves the text unchanged.
     */
    fun updateTimer(nowUtcTime: Long) {
        try {
            val match = match ?: return
            var timeString = ""
            val timeRemaining = match.expirationTime - nowUtcTime
            if (timeRemaining > 0) {
                val seconds = timeRemaining / 1000 % 60
                val minutes = timeRemaining / (60 * 1000) % 60
                val hours = timeRemaining / (60 * 60 * 1000) % 24
                val days = timeRemaining / (24 * 60 * 60 * 1000)

                when {
                    days > 0 -> {
                        timeString = if (days >= 2) {
                            "${days}days"
                        } else {
                            "$days d ${hours}h"
                        }
                    }
                    hours < 1 -> timeString = "${minutes}m:${seconds}s"
                    else -> timeString = "${hours}h:${minutes}m"
                }
            } else {
                timeString = requireContext().getString(StringIds.zero_m_zero_s)
            }
            binding.emptyText.text = timeString
            // Hidden when a day or more remains or nothing is loaded. snapshot().size counts
            // placeholders too, unlike the items count used by updateButtonVisibility.
            binding.emptyText.visibility =
                if (!(timeRemaining / (24 * 60 * 60 * 1000) < 1) || (adapter?.snapshot()?.size
                        ?: 0) <= 0
                )  View.GONE  else  View.VISIBLE

        } catch (_: Exception) {

        }
    }

    /**
     * check if list is empty and view should be visible or not
     * */
    fun updateButtonVisibility() {
        // titleText, which opens the joined-contests screen, shows only when at least one contest
        // is loaded. Since this runs from onResume, it reflects the list as it stood then, and any
        // exception leaves the visibility as it was.
        try {
            binding.titleText.visibility =
                if ((adapter?.snapshot()?.items?.size ?: 0) > 0)
                    View.VISIBLE
                else
                    View.GONE
        } catch (_: Exception) {

        }
    }

}

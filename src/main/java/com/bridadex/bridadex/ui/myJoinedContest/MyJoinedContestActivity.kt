/*
 * Shows the signed-in user's joined contests for one match, which comes from the intent's
 * "EXTRA_MATCH_DATA" extra. setupViews builds the recycler around a ContestAdapter, sends a
 * request map with the session key, the field list and the match GUID, and then launches
 * collectors in lifecycleScope for paging data, view state, UI effects, withdrawState and
 * singleMatchState. withdrawState is shared: loadContest sets it to LOADING and starts
 * withdrawContest, the collector here refreshes the adapter when the answer has code 200, and
 * EventFlowCollector reads the same flow. singleMatchState replaces the whole list with one static
 * page.
 */
package com.bridadex.bridadex.ui.myJoinedContest

import app.binding.ToolbarBinding

import app.binding.LayoutNoInternetBinding

import app.binding.LayoutProgressBinding

import app.contest.ContestAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerPanelBinding
import app.click.ClickHandler
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.MatchModel
import com.bridadex.bridadex.views.MyCustomButton
import androidx.core.content.IntentCompat
import app.contest.ui.ActivityHost
import app.contest.ui.CollectLatestCoroutine
import app.contest.ui.EventFlowCollector
import app.contest.ui.StateObserverCoroutine
import app.contest.ui.SubmitParamsCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.SpacingItemDecoration
import app.ui.dimens.SdpDimens
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.viewmodel.ContestViewModel
import com.google.android.material.snackbar.Snackbar

@AndroidEntryPoint
class MyJoinedContestActivity : Hilt_MyJoinedContestActivity<RecyclerPanelBinding>(),
    ActivityHost {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Filled by Hilt. setupViews and loadContest both use its flows, so they share its
     * withdrawState.
     */
    @Inject
    lateinit var mContestViewModel: ContestViewModel
    /**
     * Supplies ContestGUID to loadContest; while it is null, ContestGUID is sent as null.
     */
    var contest: ContestModel? = null
    /**
     * Set once in setupViews; its matchGUID goes into both the list request and the loadContest
     * request.
     */
    var match: MatchModel? = null
    /**
     * Created in setupViews; the withdrawState and singleMatchState collectors reach it through
     * this field, so those collectors do nothing while it is null.
     */
    var adapter: ContestAdapter? = null
    // The name the retry click uses.
    val contestAdapter get() = adapter
    var layoutManager: LinearLayoutManager? = null

    // Binds the included layouts and fails with the id of the first missing view.
    override fun createBinding(): RecyclerPanelBinding {
        // There is no parent, so the root view is returned as is; it is cast to ConstraintLayout
        // when the binding is built.
        val view = layoutInflater.inflate(Layouts.activity_my_joined_contest, null, false)
        // include always holds the id being looked up, so the exception names the first view that
        // is missing. For example, if lyProgress is absent, the message names lyProgress and the
        // later ids are never checked.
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
                    // This view only has to exist; it is not stored in the binding.
                    if (ViewBindings.findChildViewById<View>(view, include) as ConstraintLayout? != null) {
                        include = ViewIds.mRecyclerView
                        val recyclerView = ViewBindings.findChildViewById<View>(view, include) as RecyclerView?
                        if (recyclerView != null) {
                            val layout = view as ConstraintLayout
                            return RecyclerPanelBinding(layout, noInternetBinding, shimmerBinding, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(include)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs in a fixed order: read the extra, set up the recycler, send the first request, then
     * start the collectors.
     */
    override fun setupViews() {
        // API 33 and up reads the extra through IntentCompat; older versions read
        // "EXTRA_MATCH_DATA" directly. A missing or mistyped extra leaves match null, and
        // MatchGUID is then sent as null.
        match = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentCompat.getSerializableExtra(
            intent, "EXTRA_MATCH_DATA", MatchModel::class.java
        )
        else (intent.getSerializableExtra("EXTRA_MATCH_DATA") as? MatchModel?)) as MatchModel?

        val headingText = getString(StringIds.my_joined_contest)
        this.setupToolbar(Drawables.ic_back, headingText)
        // Both spacings read the same 10sdp dimension, so the side and top gaps are equal.
        val margin = resources.getDimensionPixelSize(SdpDimens._10sdp)
        val topMargin = resources.getDimensionPixelSize(SdpDimens._10sdp)
        layoutManager = LinearLayoutManager(context)
        // If there is no display, the DisplayMetrics passed to the adapter keep their default
        // values.
        val display = windowManager?.defaultDisplay
        val size = DisplayMetrics()
        display?.getMetrics(size)

        adapter = ContestAdapter(context, size, this)
        binding.itemList.addItemDecoration(
            SpacingItemDecoration(
                margin,
                topMargin
            )
        )
        binding.itemList.layoutManager = layoutManager
        // With no item animator, submitData replaces rows without change animations.
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = adapter
        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        // A comma-separated list of field names asked for in each row.
        map["Params"] =
            "IsPlayingXINotificationSent,ContestAvailable,SeriesName,TeamPlayersAvailable,MatchType,MatchNo,MatchStartDateTime,MatchDate,MatchTime,CurrentDateTime,TeamNameLocal,TeamNameVisitor,TeamNameShortLocal,TeamNameShortVisitor,TeamFlagLocal,TeamFlagVisitor,MatchLocation,Status,StatusID,isJoinedContest,SeriesGUID,ContestsAvailable,MatchTypeByApi,IsHighlight,Usp,MatchIDLive,AppID,ApiType,ShowTop,ResultMsg"
        map["MatchGUID"] = match?.matchGUID
        // The joined contests by pages: the spinner while loading, the error layout with Retry on a failure.
        SubmitParamsCoroutine(this, map).submitParams()
        // Each collector runs in its own coroutine because collect suspends for as long as its
        // flow is live.
        lifecycleScope.launch { CollectLatestCoroutine(this@MyJoinedContestActivity).collectPagingData() }
        lifecycleScope.launch { StateObserverCoroutine(this@MyJoinedContestActivity).observeState() }
        lifecycleScope.launch {
            // Every effect message appears as a short snackbar.
            mContestViewModel.uiEffect.collect { effect ->
                showSnackBar(effect.message)
            }
        }
        lifecycleScope.launch {

            mContestViewModel.withdrawState.collect {
                when (it.status) {
                    ApiStatus.SUCCESS -> {

                        // Only a SUCCESS status with response code 200 reloads the list. Other
                        // codes and statuses leave it unchanged.
                        if (it.data?.responseCode == 200) {
                            adapter?.refresh()
                        }

                    }

                    else -> {
                    }
                }

            }

        }
        // Reset in place: a new flow would leave the refresh collector above on the old one.
        mContestViewModel.withdrawState.value =
            ViewState(
                ApiStatus.INITIATE,
                BaseResponse(),
                "",
                null
            )
        // The edit check's answer (gotoContest) on the same flow: 200 opens the draft room.
        lifecycleScope.launch { EventFlowCollector(this@MyJoinedContestActivity).collectWithdrawState() }

        lifecycleScope.launch {
            // A SUCCESS state turns its data into a single fixed PagingData, which replaces
            // whatever the adapter was showing.
            mContestViewModel.singleMatchState.collect {
                when (it.status) {
                    ApiStatus.SUCCESS -> {

                        @Suppress("UNCHECKED_CAST")
                        adapter?.submitData(lifecycle, PagingData.from(it.data as List<ContestModel>))
                    }

                    else -> {
                    }
                }
            }
        }

        (binding.contentBinding.owner as MyCustomButton).setOnClickListener(ClickHandler(this, 12))
    }

    /**
     * super.onCreate runs before binding.root is used, and the same root receives the insets
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)

    }

    /**
     * This function clears the FLAG_KEEP_SCREEN_ON flag from the window's attributes when the
     * activity is paused.
     */
    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is cleared every time the activity pauses.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Sets withdrawState to LOADING synchronously before the request starts, so collectors see the
     * loading state before any answer. The call then runs in the view model's scope instead of the
     * activity's lifecycleScope.
     */
    fun loadContest() {
        val map: HashMap<String, Any?> = HashMap()
        map["SessionKey"] = preferenceManager.getSessionKey()
        map["UserGUID"] = preferenceManager.getUserGuId()
        map["MatchGUID"] = match?.matchGUID
        map["ContestGUID"] = contest?.contestGUID
        val viewModel = mContestViewModel
        viewModel.withdrawState.value = ViewState(ApiStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.withdrawContest(map)
        }
    }


    // The single match's load error, shown at the bottom of the screen.
    private fun showSnackBar(message: String?) {
        // A null message produces a snackbar with empty text.
        Snackbar.make(binding.root, message.orEmpty(), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Opens the tapped contest for editing: the validity request of loadContest answers through
     * withdrawState, whose 200 opens the draft room (ResponseCollector kind 11).
     */
    fun gotoContest() {
        // Calls loadContest directly with no other steps, so the tapped contest must already be
        // stored in contest.
        loadContest()
    }
}

/*
 * Runs the player-selection screen of a contest. It reads the match and contest identifiers from
 * the launching intent, builds a horizontal participants list and six vertical player lists (team
 * A and B, their substitutes and their benches), and asks the injected ContestViewModel for
 * players, room or contest data, substitutes and bench. Each request method builds a HashMap of
 * API parameters, sets the matching state flow on the view model to LOADING, and starts the load
 * in the view model's scope; launchers started in lifecycleScope with this activity handle what
 * follows. setupViews replaces several of those state flows with fresh INITIATE flows between
 * launches, and a value set on a flow before it is replaced does not reach the new one, so the
 * order of those calls matters. The isFrom flag switches the screen between editing an existing
 * room and adding to a contest.
 */
package com.bridadex.bridadex.ui.brareTor

import app.binding.ToolbarBinding

import app.binding.LayoutProgressBinding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.ActionHandler
import app.click.ClickHandler
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.models.PlayerModel
import com.bridadex.bridadex.models.PlayersResponseModel
import app.format.FormatUtils
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityPlayersBinding
import app.decoration.SpacingItemDecoration
import app.utils.ToastUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.network.ViewState
import app.braretor.ActivityBackCallback
import app.braretor.BFlowCollectorLauncher
import app.braretor.CallbackObserver
import app.braretor.EFlowCollectorLauncher
import app.braretor.FFlowCollectorLauncher
import app.braretor.LifecycleAwareLauncher
import app.braretor.ParticipantAdapter
import app.braretor.ParticipantCallback
import app.braretor.PlayerAdapter
import app.braretor.PlayerCallback
import app.braretor.PlayerFlowCollectorLauncher
import app.braretor.LineupSplitter
import app.braretor.collectPlayersFlow
import app.braretor.collectSharedFlow
import app.braretor.SocketCancelCollector
import app.braretor.StateFlowCollectorLauncher
import app.utils.AppUtils
import android.os.Vibrator
import app.utils.NetworkLiveData
import app.viewmodel.ContestPlayersViewModel
import app.viewmodel.ContestViewModel

@AndroidEntryPoint
class BrareTorActivity : Hilt_BrareTorActivity<ActivityPlayersBinding>(),
    ParticipantCallback, PlayerCallback {

    /**
     * Injected by Hilt; every request method here sets a state flow on it and launches the load in
     * its viewModelScope.
     */
    @Inject
    lateinit var mContestViewModel: ContestViewModel
    /**
     * Match GUID from EXTRA_MATCH_GUID, sent as MatchGUID in every request; null if the extra is
     * absent.
     */
    var mGuid: String? = null
    /**
     * Contest GUID from EXTRA_CONTEST_GUID, sent as ContestGUID and also copied to the view
     * model's selectedGuid in setupViews.
     */
    var sGuid: String? = null
    /**
     * Contest read from EXTRA_MATCH_CONTEST_GUID; its contestType and noOfPlayers feed the room or
     * contest load in setupViews.
     */
    var model: ContestModel? = null
    /**
     * Room data from EXTRA_DATA; only its userData is read, and only when isFrom is true.
     */
    var model1: JoinContestRoomModel? = null
    /**
     * From EXTRA_IS_FROM, default false. True makes add requests send CallApi Edit, adds
     * ContestGUID to the player fetch, loads room data instead of contest data, and skips the
     * bench setup in setupViews.
     */
    var isFrom: Boolean = false
    var break2: Boolean = false
    /**
     * Adapter for the horizontal participants strip; the adapters below serve the six vertical
     * player lists.
     */
    var participantAdapter: ParticipantAdapter? = null
    var participantLayoutManager: LinearLayoutManager? = null
    var teamAAdapter: PlayerAdapter? = null
    var teamALayoutManager: LinearLayoutManager? = null
    var teamBAdapter: PlayerAdapter? = null
    var teamBLayoutManager: LinearLayoutManager? = null
    var substituteAAdapter: PlayerAdapter? = null
    var substituteALayoutManager: LinearLayoutManager? = null
    var substituteBAdapter: PlayerAdapter? = null
    var substituteBLayoutManager: LinearLayoutManager? = null
    var benchAAdapter: PlayerAdapter? = null
    var benchALayoutManager: LinearLayoutManager? = null
    var benchBAdapter: PlayerAdapter? = null
    var benchBLayoutManager: LinearLayoutManager? = null
    var isTeamBSelected: Boolean = false
    var isAddTeam: Boolean = false
    var benchMode: Boolean = false
    var substituteMode: Boolean = false
    var isJoined: Boolean = false

    // The names the save click and the connectivity observer use for these members.
    val matchGuid get() = mGuid
    val contestGuid get() = sGuid
    val contestViewModel get() = mContestViewModel
    val isFromContest get() = isFrom
    val isSubstituteMode get() = substituteMode
    /**
     * Kotlin would give both this property and benchMode a JVM setter named setBenchMode; renaming
     * this one's setter avoids the signature clash. Reads and writes go straight to benchMode.
     */
    @set:JvmName("updateBenchMode")
    var isBenchMode
        get() = benchMode
        set(value) { benchMode = value }
    // The players are loaded once team A's list holds them.
    val isLoaded get() = teamAAdapter?.currentList?.isNotEmpty() == true
    /**
     * loadData re-fetches players, refreshSelection reloads substitutes and updateSelection
     * reloads the bench, each setting its own flow to LOADING first.
     */
    fun loadData() = fetchPlayers()
    fun refreshSelection() = loadSubstitutes()
    fun updateSelection() = loadBench()

    /**
     * Activity-scoped view model, created on first access by viewModels().
     */
    val viewModel: ContestPlayersViewModel by viewModels()

    /**
     * The Vibrator is fetched only on first access, once the activity has a context; the Lazy
     * itself is exposed, so callers read lazyValue.value.
     */
    val lazyValue = lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    /**
     * Registered in onStart for the UPDATE_USER_DATA action and unregistered in onDestroy.
     */
    val mUpdateUserDataBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /** Fetch players */
    fun fetchPlayers() {
        // Params carries a comma-separated list of wanted player fields. ContestGUID is added only
        // when isFrom is true, so a fresh contest fetch sends three keys and an edit sends four.
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("MatchGUID", mGuid)
            put(
                "Params",
                "PlayerPic,SeriesGUID,TeamGUID,TeamName,PlayerID,PlayerIDLive,PlayerRole,IsPlaying,IsActive,IsDublicate,SeriesID,MatchID,TeamID,PlayerCountry,PlayerBattingStyle,PlayerBowlingStyle,MatchTypeID,MatchType"
            )
            if (isFrom) put("ContestGUID", sGuid)
        }

        val contestViewModel = mContestViewModel
        // LOADING is published before the coroutine is launched, so it is already in place when
        // loadPlayers runs.
        contestViewModel.playersState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestViewModel.viewModelScope.launch { contestViewModel.loadPlayers(params) }
    }

    /** Add player */
    fun addPlayerToContest(m: PlayerModel) {
        // CallApi is Edit when the screen was opened with isFrom true and Add otherwise; the other
        // keys are the same in both cases.
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("UserGUID", preferenceManager.getUserGuId())
            put("MatchGUID", mGuid)
            put("ContestGUID", sGuid)
            put("PlayerGUID", m.playerGUID)
            put("CallApi", if (isFrom) "Edit" else "Add")
        }

        val contestViewModel = mContestViewModel
        // roomState is replaced in setupViews, so a LOADING value set before that replacement
        // would stay on the discarded flow.
        contestViewModel.roomState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestViewModel.viewModelScope.launch { contestViewModel.addPlayer(params) }
    }

    /** Substitute API */
    fun loadSubstitutes() {
        // Substitute and bench requests send the same three keys; they differ only in which flow
        // is set to LOADING and which view model call runs.
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("MatchGUID", mGuid)
            put("ContestGUID", sGuid)
        }
        val contestViewModel = mContestViewModel
        // Substitute loads report through chatState, not a flow of their own.
        contestViewModel.chatState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestViewModel.viewModelScope.launch { contestViewModel.loadSubstitutes(params) }
    }

    /** Bench API */
    fun loadBench() {
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("MatchGUID", mGuid)
            put("ContestGUID", sGuid)
        }
        val contestViewModel = mContestViewModel
        // Bench loads report through updateState.
        contestViewModel.updateState.value = ViewState(ApiStatus.LOADING, null, null, null)
        contestViewModel.viewModelScope.launch { contestViewModel.loadBench(params) }
    }

    /**
     * Only a player whose isSelected is not "Yes" (in any letter case) is added; an already
     * selected player is ignored, and any exception from the check or the add is swallowed.
     */
    override fun onPlayerSelected(m: PlayerModel) {
        try {
            if (!(m.isSelected.equals(
                    "Yes",
                    ignoreCase = true
                ))
            ) {
                addPlayerToContest(m)
                return
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Intent extras are read first because the adapters, the room or contest load and fetchPlayers
     * all use mGuid, sGuid, isFrom and the two models.
     */
    override fun setupViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.select_player))

        mGuid = intent.getStringExtra("EXTRA_MATCH_GUID")
        sGuid = intent.getStringExtra("EXTRA_CONTEST_GUID")

        // From API 33 the typed getSerializableExtra is used; older versions fall back to the
        // deprecated call with a safe cast, so a missing extra or one of another type gives null.
        model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST_GUID", ContestModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST_GUID") as? ContestModel
        }

        model1 = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("EXTRA_DATA", JoinContestRoomModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_DATA") as? JoinContestRoomModel
        }

        isFrom = intent.getBooleanExtra("EXTRA_IS_FROM", false)
        mContestViewModel.selectedGuid = sGuid
        // Pixel sizes for SpacingItemDecoration on the participants strip: zero and ten sdp.
        val zeroDp = resources.getDimensionPixelSize(R.dimen._zero_dp)
        val tenSdp = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)

        participantLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        participantAdapter = ParticipantAdapter(context, isFrom, this)

        binding.participantsRecycler.apply {
            layoutManager = participantLayoutManager
            adapter = participantAdapter
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(zeroDp, tenSdp))
            isNestedScrollingEnabled = false
        }

        // isFrom picks the initial data: room data built from the passed room's userData, contest
        // type and player count, or contest data from the player count alone.
        if (isFrom) {
            val contestViewModel = mContestViewModel
            contestViewModel.viewModelScope.launch {
                contestViewModel.loadRoomData(
                    model1?.userData,
                    model?.contestType,
                    AppUtils.parseIntSafe(model?.noOfPlayers)
                )
            }
        } else {
            val contestViewModel = mContestViewModel
            contestViewModel.viewModelScope.launch {
                contestViewModel.loadContestData(AppUtils.parseIntSafe(model?.noOfPlayers))
            }
        }

        // Team A RecyclerView
        teamALayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // PlayerAdapter gets true for every team A list and false for every team B list, with this
        // activity as its PlayerCallback in all six.
        teamAAdapter = PlayerAdapter(context, true, this)
        with(binding.teamARecycler) {
            layoutManager = teamALayoutManager
            adapter = teamAAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Team B RecyclerView
        teamBLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        teamBAdapter = PlayerAdapter(context, false, this)
        with(binding.teamBRecycler) {
            layoutManager = teamBLayoutManager
            adapter = teamBAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Substitute A RecyclerView
        substituteALayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        substituteAAdapter = PlayerAdapter(context, true, this)
        with(binding.substituteARecycler) {
            layoutManager = substituteALayoutManager
            adapter = substituteAAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Substitute B RecyclerView
        substituteBLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        substituteBAdapter = PlayerAdapter(context, false, this)
        with(binding.substituteBRecycler) {
            layoutManager = substituteBLayoutManager
            adapter = substituteBAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Bench A RecyclerView
        benchALayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        benchAAdapter = PlayerAdapter(context, true, this)
        with(binding.benchARecycler) {
            layoutManager = benchALayoutManager
            adapter = benchAAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Bench B RecyclerView
        benchBLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        benchBAdapter = PlayerAdapter(context, false, this)
        with(binding.benchBRecycler) {
            layoutManager = benchBLayoutManager
            adapter = benchBAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // Players are requested only after all adapters exist and before the launchers below
        // start.
        fetchPlayers()

        // Coroutines in lifecycleScope are cancelled when the activity is destroyed, unlike the
        // viewModelScope loads started above.
        lifecycleScope.launch { LifecycleAwareLauncher(this@BrareTorActivity).launch() }
        // roomState gets a fresh INITIATE flow after LifecycleAwareLauncher starts and before
        // BFlowCollectorLauncher starts; nothing set on the old flow carries over.
        mContestViewModel.roomState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        lifecycleScope.launch { BFlowCollectorLauncher(this@BrareTorActivity).launch() }
        lifecycleScope.launch { StateFlowCollectorLauncher(this@BrareTorActivity).launch() }
        // contestState is reset the same way before the players flow is collected.
        mContestViewModel.contestState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        lifecycleScope.launch { collectPlayersFlow() }
        // Only a fresh contest gets the bench: updateState is reset before its launcher starts and
        // before loadBench sets it to LOADING, so that LOADING lands on the new flow.
        if (!isFrom) {
            mContestViewModel.updateState =
                MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
            lifecycleScope.launch { EFlowCollectorLauncher(this@BrareTorActivity).launch() }
            loadBench()
            lifecycleScope.launch { mContestViewModel.collectContestState() }
            lifecycleScope.launch { mContestViewModel.collectRoomUpdates() }
        }
        lifecycleScope.launch { SocketCancelCollector(this@BrareTorActivity).launch() }
        // chatState, which substitute loads report through, is reset before FFlowCollectorLauncher
        // starts; no substitute load is requested here.
        mContestViewModel.chatState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        lifecycleScope.launch { FFlowCollectorLauncher(this@BrareTorActivity).launch() }
        lifecycleScope.launch { collectSharedFlow() }
        lifecycleScope.launch { PlayerFlowCollectorLauncher(this@BrareTorActivity).launch() }

        // The dispatcher ties the callback to this activity's lifecycle, so it handles back
        // presses only while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 0))

        binding.saveButton.setOnClickListener(ClickHandler(this, 15))

        // Observed with this activity as owner, so updates stop once it is destroyed.
        NetworkLiveData(this).observe(this, CallbackObserver(0, ActionHandler(this, 3)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated root becomes the content view; the status bar setting and the insets
        // listener then act on the window and that root.
        setContentView(binding.root)

        setLightStatusBar(false)

        applyWindowInsetsListener(binding.root)
    }

    override fun onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // registration in onStart failed; the catch lets onDestroy still reach super.onDestroy().
        try {
            unregisterReceiver(mUpdateUserDataBroadcastReceiver)
            mContestViewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        try {
            // ContextCompat.registerReceiver applies the export flag, which Android 14 requires
            // for context-registered receivers of non-system broadcasts; EXPORTED lets broadcasts
            // with this action from other apps reach the receiver.
            ContextCompat.registerReceiver(
                context,
                mUpdateUserDataBroadcastReceiver,
                IntentFilter("android.intent.action.UPDATE_USER_DATA"),
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAG_VALUE = 0

        /** Splits the fetched squad into the team, substitute and bench lists. */
        suspend fun updatePlayersList(activity: BrareTorActivity, model: PlayersResponseModel) =
            LineupSplitter(activity, model).split()

        /**
         * Shows s with only an OK label, passing null for the other optional arguments. Any
         * exception from showing the dialog, for instance on a finishing activity, is dropped.
         */
        fun showErrorDialog(activity: BrareTorActivity, s: String) {
            try {
                ToastUtils.showDialog(
                    activity,
                    s,
                    null,
                    activity.getString(R.string.ok),
                    null,
                    false,
                    // OK only closes the dialog.
                    object : FormatUtils() {
                        override fun onStart() {}
                    }
                )
            } catch (e: Exception) {
            }
        }

        /**
         * Splits players by the team name of the first player: index 1 returns that name with its
         * players, and any other index returns everyone else under the team name of the first of
         * them. Example: [P1 "A", P2 "B", P3 "A"] gives ("A", [P1, P3]) for index 1 and ("B",
         * [P2]) otherwise; if all share "A", the second group is ("Unknown", []).
         */
        fun groupPlayersByTeam(
            index: Int,
            playersList: ArrayList<PlayerModel>
        ): Pair<String?, ArrayList<PlayerModel>> {
            // An empty list gives the name "No Players" with an empty list, whatever the index.
            if (playersList.isEmpty()) {
                return "No Players" to arrayListOf()
            }

            val firstTeamName = playersList.first().teamName
            val firstTeamPlayers = playersList.filter { it.teamName == firstTeamName }
            // Everything not on the first team lands here, so players from a third team would be
            // grouped under the name of the first of them.
            val secondTeamPlayers = playersList.filter { it.teamName != firstTeamName }

            return if (index == 1) {
                // Group A: Players from the first team
                firstTeamName to ArrayList(firstTeamPlayers)
            } else {
                // Group B: Players from the second team
                val secondTeamName = secondTeamPlayers.firstOrNull()?.teamName ?: "Unknown"
                secondTeamName to ArrayList(secondTeamPlayers)
            }
        }

    }

    /**
     * Builds ActivityPlayersBinding by hand. id always holds the view currently being looked up; a
     * missing child makes return@run leave the block, and the code after it names that id in a
     * NullPointerException. Several lookups only check that the view exists, and a child of the
     * wrong type fails its cast with ClassCastException instead.
     */
    override fun createBinding(): ActivityPlayersBinding {
        val view = layoutInflater.inflate(R.layout.activity_player_selection, null, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = R.id.btnSave
        run {
            val btnSave = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.constraintLayout2
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.divider1
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.divider2
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.divider3
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH1
            val dividerH1 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH2
            val dividerH2 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH3
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH4
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH5
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.dividerH6
            ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.include
            val include = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The toolbar include is bound as part of the checks, but the resulting binding is not
            // kept.
            ToolbarBinding.bind(include)
            id = R.id.layPlayers
            ViewBindings.findChildViewById<View>(view, id) as MyCustomConstraintLayout? ?: return@run
            id = R.id.laySubstitutes
            val laySubstitutes = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.layTeams
            ViewBindings.findChildViewById<View>(view, id) as MyCustomConstraintLayout? ?: return@run
            id = R.id.layoutBench
            val layoutBench = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.lyProgress
            val lyProgress = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The progress include is bound and kept as a nested binding.
            val progressBinding = LayoutProgressBinding.bind(lyProgress)
            id = R.id.mDataLayout
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.mRecyclerView
            val mRecyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            // The root itself must be a ConstraintLayout; the cast throws otherwise.
            val root = view as ConstraintLayout
            id = R.id.recyclerViewBenchTeamA
            val benchTeamA = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.recyclerViewBenchTeamB
            val benchTeamB = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.recyclerViewSubstituteTeamA
            val substituteTeamA = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.recyclerViewSubstituteTeamB
            val substituteTeamB = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.recyclerViewTeamA
            val teamA = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.recyclerViewTeamB
            val teamB = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.txtAnnounced
            val txtAnnounced = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtSubstitutes
            ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtTeamA
            val txtTeamA = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtTeamB
            val txtTeamB = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtTimer
            val txtTimer = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtUnannounced
            val txtUnannounced = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            id = R.id.txtYourTurn
            val txtYourTurn = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@run
            // Only the views kept in locals are passed on, in the order ActivityPlayersBinding's
            // constructor expects.
            return ActivityPlayersBinding(
                root, btnSave, dividerH1, dividerH2,
                laySubstitutes, layoutBench, progressBinding, mRecyclerView, benchTeamA,
                benchTeamB, substituteTeamA, substituteTeamB, teamA, teamB,
                txtAnnounced, txtTeamA, txtTeamB, txtTimer, txtUnannounced,
                txtYourTurn
            )
        }
        // Reached only when a lookup returned null; getResourceName turns id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

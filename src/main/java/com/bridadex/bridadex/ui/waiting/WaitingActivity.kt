/*
 * Runs the waiting room shown after joining a contest: it reads the match, contest and wait-time
 * extras, requests the room once and starts a countdown sized from the wait time. It shows the
 * two- or three-player layout according to the contest type. It then collects two view-model flows
 * on lifecycleScope: contest results, whose errors open a dialog, and room state, handed to a
 * ResultCollector. populatePlayerSlots redraws the seats from joinContestRoomModel, putting this
 * user first and spinning a placeholder in each empty opponent seat. Both view-model flows are
 * replaced with fresh INITIATE flows before their collectors start, so each collector begins from
 * a clean state.
 */
package com.bridadex.bridadex.ui.waiting

import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.network.ApiStatus
import app.network.ViewState
import com.google.android.material.imageview.ShapeableImageView
import com.intuit.sdp.R as SdpR
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.JoinContestRoomModel
import com.bridadex.bridadex.views.MyCustomConstraintLayout
import com.bridadex.bridadex.views.MyCustomTextView
import waiting.ContestCountdownTimer
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityWaitingBinding
import app.binding.PlayerLayoutBinding
import app.binding.TwoPlayerBinding
import app.utils.ToastUtils.showDialog
import app.format.FormatUtils.Companion.abbreviateName
import app.format.FormatUtils.Companion.createInitialsAvatar as drawable
import app.format.getInitials
import app.format.FormatUtils.Companion.hideView
import app.format.FormatUtils.Companion.makeVisible
import app.utils.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.braretor.ActivityBackCallback
import app.viewmodel.ContestViewModel
import waiting.ErrorDialogCallback
import waiting.GameStateObserver
import waiting.ResultCollector

@AndroidEntryPoint
class WaitingActivity : Hilt_WaitingActivity<ActivityWaitingBinding>() {

    // ---- Extras ----
    var matchGUID: String? = null
    /**
     * Sent as ContestGUID in the room request; stays null if the extra is missing.
     */
    var contestGUID: String? = null
    /**
     * getIntExtra never returns null, so this holds the extra or 120 once setupViews has run.
     */
    var timeInSeconds: Int? = null

    // ---- State ----
    var contestItem: ContestModel? = null
    /**
     * The only source populatePlayerSlots reads; while it or its userData is null, the seats are
     * left as they are.
     */
    var joinContestRoomModel: JoinContestRoomModel? = null

    /**
     * Field injection, usable once super.onCreate has run.
     */
    @Inject
    lateinit var mContestViewModel: ContestViewModel

    /**
     * Handle of the current room-state collector; startRoomPolling cancels it before replacing it,
     * so at most one collector runs through this field.
     */
    var roomPollingJob: Job? = null
    // The name the scratch-card task cancels it by.
    val roomJob get() = roomPollingJob

    // --------------------------------------------------
    // 1️⃣ CREATE BINDING (NO LOGIC)
    // --------------------------------------------------

    override fun createBinding(): ActivityWaitingBinding {
        // Throws NullPointerException if any required view ID is missing
        return ActivityWaitingBinding.inflate(layoutInflater)
    }

    /**
     * The base class must build binding before setContentView can use binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
        // Registered with this activity as lifecycle owner, so the back callback is dropped when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 1))
    }

    // --------------------------------------------------
    // 2️⃣ UI SETUP
    // --------------------------------------------------
    override fun setupViews() {

        // Toolbar
        setupToolbar(
            R.drawable.ic_back,
            getString(R.string.waiting_room),
        )

        // Intent extras
        matchGUID = intent.getStringExtra("EXTRA_MATCH_GUID")
        // Missing extras leave the GUIDs null, and fetchRoomData sends them as null values.
        contestGUID = intent.getStringExtra("EXTRA_CONTEST_GUID")
        timeInSeconds = intent.getIntExtra("EXTRA_CONTEST_JOIN_WAITING_TIME", 120)

        // API 33 added the typed overload; older versions use the deprecated call and a safe cast,
        // so a wrong type gives null instead of throwing.
        contestItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST_GUID", ContestModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST_GUID") as? ContestModel
        }

        // ======================
        // Default Safety Values
        // ======================
        val waitingTime = timeInSeconds ?: 120

        // ======================
        // API & Timer
        // ======================
        fetchRoomData()

        // The timer takes milliseconds: the default 120 seconds becomes 120 * 1000L = 120000 ms.
        // It is not kept in a field, so nothing here cancels it.
        val countDownTimer = ContestCountdownTimer(this, waitingTime * 1000L)
        countDownTimer.start()

        // ======================
        // Layout Visibility
        // ======================
        if (contestItem?.contestType.equals("ThreeParticipant", true)) {
            // Only the three-player layout is shown for ThreeParticipant, matched without regard
            // to case.
            hideView(binding.layTwo.layTwoPlayer)
            hideView(binding.layFour.layFourPlayer)
            makeVisible(binding.layThree.layThreePlayer)
            hideView(binding.layFive.layFivePlayer)
        } else {
            // A null contestItem or contestType also lands here, because String?.equals on null
            // against a non-null string is false, so the two-player layout is the default; the
            // four- and five-player layouts are hidden in both branches.
            hideView(binding.layFive.layFivePlayer)
            hideView(binding.layFour.layFourPlayer)
            hideView(binding.layThree.layThreePlayer)
            makeVisible(binding.layTwo.layTwoPlayer)
        }

        // ======================
        // Contest Result Observer
        // ======================

        mContestViewModel.resultState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))
        // Only ERROR is acted on, through showErrorDialog. The collector lives until
        // lifecycleScope is cancelled.
        // The exit answer (back): 200 closes the room, a refusal shows its message.
        lifecycleScope.launch { GameStateObserver(this@WaitingActivity).observe() }
        // resultState is replaced before this launch, so the collector reads the new flow rather
        // than a stale one left from an earlier screen.
        lifecycleScope.launch {
            mContestViewModel.resultState.collect { state ->
                if (state.status == ApiStatus.ERROR) {
                    showErrorDialog(state.message)
                }
            }
        }
        // Runs after fetchRoomData, so the LOADING value written there goes to the flow that this
        // call then replaces with a new INITIATE flow.
        startRoomPolling()

    }

    // ======================
    // Room Update Screen
    // ======================

    // Requests the contest room and marks the room state as loading
    fun fetchRoomData() {
        // The map allows null values, so missing GUIDs are still sent as keys.
        val params = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("MatchGUID", matchGUID)
            put("ContestGUID", contestGUID)
        }

        val viewModel = mContestViewModel
        val contestType = contestItem?.contestType
        // LOADING is set before the request is launched, so a collector on this flow sees loading
        // before any result.
        viewModel.contestRoomState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // viewModelScope belongs to the view model, not the activity, so the request keeps running
        // if the activity is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.fetchContestRoom(params, contestType)
        }
    }

    // Resets the room state and (re)starts observing it
    fun startRoomPolling() {
        // A new flow rather than a reset value, so the new collector starts at INITIATE and never
        // sees a room left from an earlier poll.
        mContestViewModel.contestRoomState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))

        // Cancel old job if exists
        roomPollingJob?.cancel()

        // ResultCollector mode 1 stores the room, fills the slots, asks again while the room is
        // not full, and opens the scratch card once it is full with this user in it.
        roomPollingJob = lifecycleScope.launch {
            // The collector gets the activity so it can call back into fetchRoomData,
            // populatePlayerSlots and the room fields.
            mContestViewModel.contestRoomState.collect(ResultCollector(this@WaitingActivity, 1))
        }
    }

    // Binding of the player layout that matches the contest type
    fun getPlayerBinding(): ViewBinding {
        // Matches the layout choice made in setupViews: ThreeParticipant binds the three-seat
        // layout, and anything else, including null, binds the two-seat one.
        val contestType = contestItem?.contestType
        return if (contestType.equals("ThreeParticipant", true)) {
            PlayerLayoutBinding.bind(binding.layThree.root)
        } else {
            TwoPlayerBinding.bind(binding.layTwo.root)
        }
    }

    // ======================
    // Room Populate Player
    // ======================

    fun populatePlayerSlots() {
        // Any exception while drawing is caught and logged below, so a bad entry never crashes the
        // room screen.
        try {
            // An empty or missing list returns early and leaves the seats untouched, so the
            // spinning placeholders are not started for them either.
            val players = joinContestRoomModel?.userData ?: emptyList()
            if (players.isEmpty()) return

            // === FIND "ME" (UI Position 1) ===
            val myUser = players.firstOrNull { it?.userGUID == preferenceManager.getUserGuId() }
            // A null entry counts as an opponent, since null != the user's GUID. getOrNull then
            // returns null for it, and that seat shows the waiting state.
            val opponents = players.filter { it?.userGUID != preferenceManager.getUserGuId() }

            // The branch below is chosen by checking the type of this binding.
            val playerBinding = getPlayerBinding()

            // === SCALING CALCULATION ===
            val sizePx = resources.getDimensionPixelSize(SdpR.dimen._100sdp).toFloat()

            // Fills the current user's slot
            fun bindMySlot(
                border: MyCustomConstraintLayout,
                participantColor: Int?,
                img: ShapeableImageView,
                profilePic: String?,
                name: MyCustomTextView,
                displayName: String?
            ) {
                // A null display name sets the text to null, which leaves the name blank.
                name.text = displayName?.let { abbreviateName(it) }

                // The inner border colour is the screen background, and the stroke is the
                // participant colour, green when none is given.
                val bgColor = ContextCompat.getColor(this@WaitingActivity, R.color.colorBackground)
                val context = this@WaitingActivity
                border.setColor(
                    bgColor,
                    ContextCompat.getColor(context, participantColor ?: R.color.colorGreen),
                    sizePx, sizePx, sizePx, sizePx, 7
                )

                // The initials bitmap is shown until the URL loads. When displayName is null, the
                // chained toString gives the text "null" as initials.
                AppUtils.loadImageWithDrawable(
                    mContext = context,
                    url = profilePic,
                    placeHolder = BitmapDrawable(
                        resources,
                        drawable(
                            context = context,
                            initials = displayName?.getInitials().toString(),
                            backgroundColor = ContextCompat.getColor(context, participantColor ?: R.color.colorGreen),
                            textColor = ContextCompat.getColor(context, R.color.textColorBlack),
                            textSize = context.resources.getDimensionPixelSize(SdpR.dimen._15sdp).toFloat(),
                            typeface = ResourcesCompat.getFont(context, R.font.albert_sans_bold)
                        )
                    ),
                    imageView = img
                )
            }

            // Fills an opponent slot, or shows a rotating placeholder while it is empty
            fun bindPlayerSlot(
                img: ShapeableImageView,
                name: MyCustomTextView,
                border: MyCustomConstraintLayout,
                userData: ContestModel.UserDataModel?
            ) {
                // A filled seat first cancels any spinner the empty state stored in img.tag, then
                // draws the player.
                if (userData != null) {
                    // 1. Stop rotation if we have data

                    (img.tag as? ObjectAnimator)?.cancel()
                    // Both the tagged ObjectAnimator and any view-level animation are stopped,
                    // whichever one is running.
                    img.clearAnimation()
                    img.animate().cancel()

                    // 2. Name
                    val displayName = userData.fullName.takeIf { !it.isNullOrEmpty() } ?: userData.username
                    // An empty or null fullName falls back to username; the initials below use the
                    // same rule.
                    name.text = abbreviateName(displayName)

                    // 3. Image (Initials)
                    val context = this@WaitingActivity
                    AppUtils.loadImageWithDrawable(
                        mContext = context,
                        url = userData.profilePic,
                        placeHolder = BitmapDrawable(
                            resources,
                            drawable(
                                context = this@WaitingActivity,
                                initials = (userData.fullName.takeIf { !it.isNullOrEmpty() } ?: userData.username)?.getInitials().toString(),
                                backgroundColor = ContextCompat.getColor(context, userData.participantColor ?: R.color.colorOrangeDark),
                                textColor = ContextCompat.getColor(context, R.color.textColorBlack),
                                textSize = context.resources.getDimensionPixelSize(SdpR.dimen._15sdp).toFloat(),
                                typeface = ResourcesCompat.getFont(context, R.font.albert_sans_bold)
                            )
                        ),
                        imageView = img
                    )

                    // 4. Border
                    val bgColor = ContextCompat.getColor(context, R.color.colorBackground)
                    // Opponents fall back to a white stroke, while this user's seat falls back to
                    // green.
                    val strokeColor = ContextCompat.getColor(context, userData.participantColor ?: R.color.colorWhite)
                    border.setColor(bgColor, strokeColor, sizePx, sizePx, sizePx, sizePx, 7)

                    // Cancelling leaves the image at whatever angle it had reached, so it is set
                    // upright. Clearing the tag lets a later empty state start a new spinner.
                    img.rotation = 0f
                    img.tag = null
                } else {
                    // === EMPTY SLOT STATE (Rotating Wheel) ===

                    // 1. Set Waiting Name
                    name.setText(getString(R.string.waiting_for_room))

                    // 2. Set Placeholder Image

                    img.setImageResource(R.drawable.profile_placeholder_waiting_room)


                    // 3. Start Rotation Animation (Only if not already running)
                    if (img.tag == null) {
                        // One full turn every 2000 ms with a linear interpolator gives a steady
                        // 180 degrees per second, repeating until cancelled.
                        val rotator = ObjectAnimator.ofFloat(img, View.ROTATION, 0f, 360f).apply {
                            duration = 2000
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                            start()
                        }
                        // The filled branch reads this same tag to find the animator and cancel
                        // it.
                        img.tag = rotator // Tag it so we don't start it twice
                    }
                }
            }

            // === RENDER LOGIC ===

            if (playerBinding is PlayerLayoutBinding) {

                // 1. SLOT 1: MY PROFILE
                if (myUser != null) {
                    // Skipped when this user's GUID is not in the list, so seat one keeps whatever
                    // it showed before.
                    bindMySlot(
                        playerBinding.layPlayer1Boarder,
                        myUser.participantColor,
                        playerBinding.imgPLayer1,
                        myUser.profilePic,
                        playerBinding.txtPlayerName1,
                        myUser.fullName.takeIf { !it.isNullOrEmpty() } ?: myUser.username
                    )
                }

                // 2. SLOT 2 & 3: OPPONENTS
                bindPlayerSlot(
                    playerBinding.imgPLayer2,
                    playerBinding.txtPlayerName2,
                    playerBinding.layPlayer2Boarder,
                    opponents.getOrNull(0)
                )

                // Seats fill in server order: with this user plus one other, opponents has one
                // entry, so seat three keeps spinning.
                bindPlayerSlot(
                    playerBinding.imgPLayer3,
                    playerBinding.txtPlayerName3,
                    playerBinding.layPlayer3Boarder,
                    opponents.getOrNull(1)
                )

                // Returns so the two-player branch below is not tried for this binding.
                return
            }

            // === 2P LOGIC ===
            if (playerBinding is TwoPlayerBinding) {

                // 1. SLOT 1: MY PROFILE
                if (myUser != null) {
                    // Same first-seat rule as the three-player layout: drawn only when this user
                    // is found.
                    bindMySlot(
                        playerBinding.layPlayer1Boarder,
                        myUser.participantColor,
                        playerBinding.imgPLayer1,
                        myUser.profilePic,
                        playerBinding.txtPlayerName1,
                        myUser.fullName.takeIf { !it.isNullOrEmpty() } ?: myUser.username
                    )
                }

                // 2. SLOT 2: OPPONENT
                bindPlayerSlot(
                    playerBinding.imgPLayer2,
                    playerBinding.txtPlayerName2,
                    playerBinding.layPlayer2Boarder,
                    opponents.getOrNull(0)
                )
            }

        } catch (e: Exception) {
            // The error is only logged, so a failed redraw leaves the seats partly updated.
            Log.e("WaitingActivity", "Failed to populate player slots", e)
        }
    }

    // ======================
    // ERROR DIALOGS
    // ======================
    fun showErrorAndExit(msg: String?) {
        // Returns without showing a dialog once the activity is finishing or destroyed, and passes
        // callback mode 0.
        try {
            if (isFinishing || isDestroyed) return

            // Any exception from showing the dialog is swallowed.
            showDialog(this, msg, null, getString(R.string.ok), null, false, ErrorDialogCallback(this, 0))
        } catch (e: Exception) {
        }
    }

    /**
     * Called by the result collector on ERROR. Unlike showErrorAndExit, it does not check whether
     * the activity is finishing, and it passes callback mode 1.
     */
    fun showErrorDialog(msg: String?) {
        try {
            // Any exception from showing the dialog is swallowed.
            showDialog(this, msg, null, getString(R.string.ok), null, false, ErrorDialogCallback(this, 1))
        } catch (e: Exception) {
        }
    }
}

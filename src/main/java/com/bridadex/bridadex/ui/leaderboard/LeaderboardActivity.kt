/*
 * Shows a contest leaderboard as two horizontal lists: one over the `players` rows and one
 * swipeable, snapping list over the `currentUserPlayers` opponents, plus a header for the opponent
 * now in view and a row of page indicators. `createBinding` resolves the layout into a
 * `LeaderboardBinding`, and `setupViews` reads the intent extras and wires both lists. It then
 * resets the view model's `leaveRoomState` flow, starts `ContestFlowCollector` on the lifecycle
 * scope and calls `loadContestData`. That method sets the flow to LOADING and launches the
 * request. `bindPlayer`, `createIndicators`, `highlightIndicator`, `showWinningMessage` and
 * `showMessageState` are public so the collector, adapters and scroll listener can drive the
 * screen.
 */
package com.bridadex.bridadex.ui.leaderboard

import app.binding.ToolbarBinding

import app.binding.LayoutNoInternetBinding

import app.binding.LayoutProgressBinding

import com.bridadex.bridadex.R

import app.dispatch.SwitchRunnable
import app.utils.AppUtils
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.LeaderboardModel
import com.bridadex.bridadex.views.LockableRecyclerView
import com.bridadex.bridadex.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.SpacingItemDecoration
import leaderboard.adapter.BannerIndicatorProvider
import leaderboard.adapter.ContestFlowCollector
import leaderboard.adapter.GreenClickableSpan
import leaderboard.adapter.LeaderboardScrollListener
import leaderboard.adapter.LeaderboardTeamAdapter
import leaderboard.adapter.LeaderboardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.dimens.SdpDimens
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.PagerSnapHelper
import app.lifecycle.Drawables
import app.lifecycle.Fonts
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.format.FormatUtils
import app.network.ApiStatus
import app.network.ViewState
import app.viewmodel.ContestLoadLauncher
import app.viewmodel.ContestViewModel
import app.binding.LeaderboardBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * LeaderboardActivity - Displays the contest leaderboard.
 * Shows the players, the opponents' points and winning status.
 */
@AndroidEntryPoint
class LeaderboardActivity : Hilt_LeaderboardActivity<LeaderboardBinding>(), LeaderboardView {

    /**
     * Hilt field-injected view model. Its `leaveRoomState` flow is the state shared by this
     * activity and the collector: `setupViews` replaces it and `loadContestData` writes LOADING
     * into it.
     */
    @Inject
    lateinit var mContestViewModel: ContestViewModel

    // Data models
    var leaderboardModel: LeaderboardModel? = null

    // Leaderboard list
    val players = ArrayList<LeaderboardModel.UserData?>()
    // The rows' list, under the name the nested-list measure (SwitchRunnable 12) reads.
    val userDataList get() = players
    /**
     * Adapter over `players`; `setupViews` attaches it to `mRecyclerViewCurrentUser` with a
     * horizontal manager.
     */
    var playersAdapter: LeaderboardTeamAdapter? = null
    var playersLayoutManager: LinearLayoutManager? = null

    // Opponent list shown in the swipeable row
    val currentUserPlayers = ArrayList<LeaderboardModel.UserData?>()
    /**
     * Adapter over `currentUserPlayers`; `setupViews` attaches it to the snapping `mRecyclerView`
     * whose page changes drive `bindPlayer`.
     */
    var currentUserAdapter: LeaderboardTeamAdapter? = null
    var currentUserLayoutManager: LinearLayoutManager? = null

    // State flags
    var isResultScreen = false
    /**
     * The three ids start as "" but are overwritten in `setupViews` by `getStringExtra`, which
     * yields null when an extra is absent. That null is then sent as is in the request map.
     */
    var matchGuid: String? = ""
    var matchStatus: String? = ""
    var contestGuid: String? = ""

    // Indicator state
    var indicatorCount = 0
    /**
     * Built lazily, so each drawable is created once on first `.value` access and the same
     * instance is set on every indicator `ImageView`.
     */
    var selectedIndex = 0

    // Indicator drawables
    val activeIndicator = lazy(BannerIndicatorProvider(this, 0))
    val inactiveIndicator = lazy(BannerIndicatorProvider(this, 1))

    companion object {
        const val INITIAL_INDEX = 0

        // `@JvmStatic` exposes this as a static method to Java callers as well as to Kotlin.
        @JvmStatic
        fun blinkView(view: View, duration: Long) {
            // The alpha goes from 1 to 0.3 and, with one REVERSE repeat, back to 1. The whole
            // blink takes twice `duration`, so 250 gives 500 ms.
            val blinkAnimation = AlphaAnimation(1f, 0.3f).apply {
                this.duration = duration
                interpolator = LinearInterpolator()
                repeatCount = 1
                repeatMode = Animation.REVERSE
            }
            view.startAnimation(blinkAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Looks up each child id in turn, keeping the last tried id in `id`. The first lookup that
     * returns null or fails the cast leaves the labelled block. The exception below then names
     * that id's resource. Ids that are only null-checked must exist, but they are not passed to
     * the binding.
     */
    override fun createBinding(): LeaderboardBinding {
        val view = layoutInflater.inflate(Layouts.activity_leaderboard, null, false)
        var id = ViewIds.divider1
        // Resolves every required child view; stops at the first missing id
        run bind@{
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.divider2
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.imgOpponent
            val imgOpponent = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: return@bind
            id = ViewIds.imgOpponentWinner
            val imgOpponentWinner = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: return@bind
            id = ViewIds.imgProfile
            val imgProfile = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: return@bind
            id = ViewIds.imgVS
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.imgWinner
            val imgWinner = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView? ?: return@bind
            id = ViewIds.include
            val include = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            ToolbarBinding.bind(include)
            id = ViewIds.indicatorContainer
            val indicatorContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@bind
            id = ViewIds.layIndicators
            val layIndicators = ViewBindings.findChildViewById<View>(view, id) as HorizontalScrollView? ?: return@bind
            id = ViewIds.layParticipants
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.layPlayers
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.layPoints
            val layPoints = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@bind
            id = ViewIds.lblPoints
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.lyNoInternet
            val noInternetView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val lyNoInternet = LayoutNoInternetBinding.bind(noInternetView)
            id = ViewIds.lyPoints
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.lyProgress
            val progressView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val lyProgress = LayoutProgressBinding.bind(progressView)
            id = ViewIds.mDataLayout
            val mDataLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@bind
            id = ViewIds.mLayoutMain
            if (ViewBindings.findChildViewById<View>(view, id) == null) return@bind
            id = ViewIds.mRecyclerView
            val mRecyclerView = ViewBindings.findChildViewById<View>(view, id) as LockableRecyclerView? ?: return@bind
            id = ViewIds.mRecyclerViewCurrentUser
            val mRecyclerViewCurrentUser = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@bind
            val root = view as ConstraintLayout
            id = ViewIds.txtName
            val txtName = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@bind
            id = ViewIds.txtOpponent
            val txtOpponent = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@bind
            id = ViewIds.txtOpponentTotalPoints
            val txtOpponentTotalPoints = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@bind
            id = ViewIds.txtResult
            val txtResult = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@bind
            id = ViewIds.txtTotalPoints
            val txtTotalPoints = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView? ?: return@bind
            // This `return` leaves `createBinding` itself, not just the `run` block, so the throw
            // below runs only when a lookup failed.
            return LeaderboardBinding(
                root, imgOpponent, imgOpponentWinner, imgProfile,
                imgWinner, indicatorContainer, layIndicators, layPoints, lyNoInternet, lyProgress,
                mDataLayout, mRecyclerView, mRecyclerViewCurrentUser, txtName, txtOpponent,
                txtOpponentTotalPoints, txtResult, txtTotalPoints
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Must run before the adapters are built, since `matchStatus` is passed to both.
        matchGuid = intent.getStringExtra("EXTRA_MATCH_GUID")
        matchStatus = intent.getStringExtra("EXTRA_MATCH_STATUS")
        contestGuid = intent.getStringExtra("EXTRA_CONTEST_GUID")
        intent.getStringExtra("EXTRA_TITLE")
        isResultScreen = intent.getBooleanExtra("EXTRA_SCREEN_TYPE", false)

        // Setup toolbar
        val title = if (isResultScreen) {
            getString(StringIds.result)
        } else {
            getString(StringIds.teams)
        }
        setupToolbar(Drawables.ic_back, title)

        // Players list
        playersAdapter = LeaderboardTeamAdapter(context, matchStatus, true, players, this)
        playersLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mRecyclerViewCurrentUser.apply {
            addItemDecoration(SpacingItemDecoration(0, 0))
            layoutManager = playersLayoutManager
            // Animations are turned off on both lists, so item changes apply at once.
            itemAnimator = null
            adapter = playersAdapter
        }

        // Opponents list
        currentUserAdapter = LeaderboardTeamAdapter(context, matchStatus, false, currentUserPlayers, this)
        currentUserLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mRecyclerView.apply {
            addItemDecoration(SpacingItemDecoration(0, 0))
            layoutManager = currentUserLayoutManager
            itemAnimator = null
            adapter = currentUserAdapter
        }

        // Snap the opponents list item by item
        val pagerSnapHelper = PagerSnapHelper()
        // With `PagerSnapHelper` one opponent card settles in view per swipe. The same helper is
        // passed to `LeaderboardScrollListener` below, so it can work out which position snapped.
        pagerSnapHelper.attachToRecyclerView(binding.mRecyclerView)

        // Reset leaderboard state
        val viewModel = mContestViewModel
        // A fresh INITIATE flow replaces any state left from an earlier screen. This happens
        // before the collector is launched, so collection starts from this flow and not from stale
        // values.
        viewModel.leaveRoomState = MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))

        // Observe leaderboard state
        lifecycleScope.launch(block = ContestFlowCollector(this))

        // Load data
        loadContestData()

        // Setup no internet retry button
        binding.lyNoInternet.btnRetry.setOnClickListener {
            // Retry sends the same request again with the ids read in `setupViews`.
            loadContestData()
        }

        // Scroll listener driven by the snap helper
        binding.mRecyclerView.addOnScrollListener(
            LeaderboardScrollListener(pagerSnapHelper, this)
        )
    }

    /**
     * Requests the contest leaderboard.
     */
    fun loadContestData() {
        // Request body keys; the session key comes from the preference manager on each call.
        val parameters = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey())
            put("MatchGUID", matchGuid)
            put("ContestGUID", contestGuid)
        }

        val viewModel = mContestViewModel
        // LOADING is written before the launch, so the collector can show progress before any
        // response arrives.
        viewModel.leaveRoomState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Inside `run` the launcher is the receiver. It is invoked with the view model's scope as
        // its own receiver, so the request lives in that scope rather than the activity's.
        ContestLoadLauncher(viewModel, parameters).run { viewModel.viewModelScope.invoke() }
    }

    /**
     * Shows the opponent at the given position.
     */
    fun bindPlayer(position: Int, isAnimated: Boolean) {
        // Negative positions return before the `try`, and positions past the end return quietly
        // inside it. Both leave the header as it was.
        if (position < 0) return

        val list = currentUserPlayers
        try {
            if (position >= list.size) return

            val playingTeam = list[position]
            if (playingTeam != null) {
                // Null and empty names both show as "-".
                binding.txtOpponent.text = playingTeam.firstName?.ifEmpty { "-" } ?: "-"

                // Text that does not parse as a number counts as zero and shows "0". Whole values
                // print with no decimals: "12.000" strips to scale 0 and shows "12". Other values
                // round up to two places: "12.341" becomes "12.35" and "1.5" becomes "1.50".
                val decimal = playingTeam.totalPoints.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val points = if (decimal.stripTrailingZeros().scale() <= 0) {
                    decimal.toBigInteger().toString()
                } else {
                    decimal.setScale(2, RoundingMode.UP).toPlainString()
                }

                if (isAnimated) {
                    val pointsView = binding.txtOpponentTotalPoints
                    // The old value slides up by half the view's height and fades out over 200 ms.
                    // The new `points` text is handed to the end action rather than set here.
                    pointsView.animate()
                        .translationY(-pointsView.height.toFloat() / 2)
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(SwitchRunnable(11, pointsView, points))
                        .start()
                    blinkView(binding.imgOpponent, 250)
                    blinkView(binding.txtOpponent, 300)
                } else {
                    binding.txtOpponentTotalPoints.text = points
                }

                val ctx = context
                val firstName = playingTeam.firstName
                // When `firstName` is null, `toString()` gives "null". The check on the next line
                // picks "-" in that case, so this string is not shown.
                val initials = firstName?.let { FormatUtils.getInitials(it) }.toString()
                val nameText = if (!playingTeam.firstName.isNullOrEmpty()) initials else "-"

                // An initials avatar is built to stand in for the profile picture while it loads.
                val placeholder = FormatUtils.createInitialsAvatar(
                    ctx,
                    nameText,
                    ContextCompat.getColor(ctx, R.color.colorOrangeDark),
                    ContextCompat.getColor(ctx, R.color.textColorBlack),
                    ctx.resources.getDimensionPixelSize(SdpDimens._15sdp).toFloat(),
                    ResourcesCompat.getFont(ctx, Fonts.albert_sans_bold)
                )

                AppUtils.loadImageWithDrawable(
                    ctx, playingTeam.profilePic, BitmapDrawable(resources, placeholder), binding.imgOpponent
                )

                // Both branches set the colour, font and trophy visibility, so the previous
                // opponent's styling never carries over. Only `isWinner == true` counts as a
                // winner; null is treated like false.
                if (playingTeam.isWinner == true) {
                    FormatUtils.makeVisible(binding.imgOpponentWinner)
                    binding.txtOpponent.setTextColor(ContextCompat.getColor(ctx, R.color.textColorYellow))
                    binding.txtOpponent.typeface = ResourcesCompat.getFont(ctx, Fonts.albert_sans_bold)
                } else {
                    FormatUtils.hideView(binding.imgOpponentWinner)
                    binding.txtOpponent.setTextColor(ContextCompat.getColor(ctx, R.color.textColorWhite))
                    binding.txtOpponent.typeface = ResourcesCompat.getFont(ctx, Fonts.albert_sans_regular)
                }
            }

            // Runs even when the row at `position` is null, so the indicators still follow the
            // scroll. Any exception thrown in this method is swallowed.
            highlightIndicator(position)
        } catch (exception: Exception) {
            // Ignored
        }
    }

    /**
     * Shows winning message with clickable amount.
     */
    fun showWinningMessage(loggedInUser: LeaderboardModel.UserData?) {
        val message = getString(StringIds.you_have_won)
        val ctx = context
        val winningAmount = FormatUtils.formatAmount(ctx, loggedInUser?.userWinningAmount, false)

        val spannableBuilder = SpannableStringBuilder("")
        spannableBuilder.append(message)
        spannableBuilder.append(" ")
        spannableBuilder.append(winningAmount)

        // The span covers just the amount at the end. For example, a 10-character message plus a
        // space plus a 4-character amount gives length 15, so the span runs from 11 to 15.
        val startIndex = spannableBuilder.length - winningAmount.length
        val endIndex = spannableBuilder.length

        val greenClickableSpan = GreenClickableSpan(this@LeaderboardActivity)
        spannableBuilder.setSpan(greenClickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight hides the tap highlight on the amount. `LinkMovementMethod` is
        // what lets the `ClickableSpan` receive clicks.
        binding.txtResult.setHighlightColor(ContextCompat.getColor(ctx, R.color.transparent))
        binding.txtResult.movementMethod = LinkMovementMethod.getInstance()
        binding.txtResult.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Creates indicators for the pagination.
     */
    fun createIndicators(numberOfIndicators: Int) {
        try {
            // Clearing first lets repeated calls rebuild the row instead of appending to it.
            binding.indicatorContainer.removeAllViews()

            // A negative count throws here. The exception is swallowed, which leaves the container
            // empty.
            val indicators = arrayOfNulls<ImageView>(numberOfIndicators)
            // One `LayoutParams` instance, with 2sdp margins on each side, is shared by every
            // indicator.
            val params = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = resources.getDimensionPixelSize(SdpDimens._2sdp)
            params.marginEnd = resources.getDimensionPixelSize(SdpDimens._2sdp)

            for (i in indicators.indices) {
                indicators[i] = ImageView(context)
                indicators[i]?.setImageDrawable(inactiveIndicator.value)
                indicators[i]?.layoutParams = params
                binding.indicatorContainer.addView(indicators[i])
            }
            // The first indicator starts active. With zero indicators the loop adds nothing and
            // this call has no effect.
            highlightIndicator(0)
        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * Highlights the indicator at the specified index.
     */
    fun highlightIndicator(index: Int) {
        // Every child is reset, so exactly one indicator is active when `index` is in range. An
        // index out of range leaves them all inactive.
        try {
            val childCount = binding.indicatorContainer.childCount
            for (i in 0 until childCount) {
                // A child that is not an `ImageView` makes this cast throw. The catch then stops
                // the loop partway.
                val imageView = binding.indicatorContainer.getChildAt(i) as ImageView
                val drawable = if (i == index) activeIndicator.value else inactiveIndicator.value
                imageView.setImageDrawable(drawable)
            }
        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * Shows/hides the message state UI.
     */
    fun showMessageState(visible: Int, noInternetVisible: Int, message: String?) {
        // The data layout is the inverse of the message panel. Passing VISIBLE hides the data, and
        // any other value (GONE or INVISIBLE) shows it.
        binding.mDataLayout.visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE
        binding.lyNoInternet.root.visibility = visible
        binding.lyNoInternet.btnRetry.visibility = noInternetVisible
        // The title is always hidden, so only the message text and the optional retry button
        // appear.
        binding.lyNoInternet.lblTitle.visibility = View.GONE
        binding.lyNoInternet.lblMessage.text = message
    }
}

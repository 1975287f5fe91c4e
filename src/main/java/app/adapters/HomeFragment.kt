/*
 * Shows a swipeable banner pager with dot indicators above a vertical, paged list of matches, and
 * loads the data for both. initViews connects the pager to the shared banners list and moves the
 * dots on each page change. It then sets up the match list and its load-state footer and launches
 * lifecycleScope coroutines that request matches and items from two fragment-scoped view models
 * and collect their states through BannerCollector. createBinding inflates the layout and checks
 * the required views in a fixed order, and onCreateView hands back the root of that binding.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import matches.paging.RetryLoadStateAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import app.ui.actions.BaseBindingFragment
import app.binding.PagerScreenBinding
import app.click.ClickHandler
import app.decoration.SpacingItemDecoration
import app.binding.LayoutNoInternetBinding
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import app.binding.LayoutProgressBinding as ProgressBinding
import app.ui.dimens.SdpDimens
import app.viewmodel.MatchesViewModel
import app.viewmodel.ResultViewModel

import com.bridadex.bridadex.views.MyCustomButton

import kotlinx.coroutines.launch

/**
 * Banner state lives in the banners list, and the two adapters are created fresh in each initViews
 * call.
 */
class HomeFragment : BaseBindingFragment<PagerScreenBinding>() {

    /**
     * Set in initViews, and the list is given a footer-wrapped version of it rather than the
     * adapter itself.
     */
    var matchAdapter: MatchListAdapter? = null

    // The context the banner collector reports errors with.
    fun currentContext() = mContext
    private var layoutManager: LinearLayoutManager? = null
    var bannerAdapter: HomeListAdapter? = null
    /**
     * The same list object is given to HomeListAdapter, so the adapter, the page callback and the
     * visibility check all read the same contents.
     */
    val banners = ArrayList<Any?>()

    /**
     * Each indicator is built once, on first use in updateIndicators, and the second argument of 0
     * or 1 picks which one.
     */
    private val selectedIndicator by lazy(BannerResourceProvider(this, 0))
    val unselectedIndicator by lazy(BannerResourceProvider(this, 1))

    /**
     * viewModels() scopes both view models to this fragment and creates each on first access.
     */
    internal val sessionViewModel: ResultViewModel by viewModels()

    internal val contestViewModel: MatchesViewModel by viewModels()

    override fun initViews(view: View) {

        // The adapter must be set before setCurrentItem below, or there would be no pages to move
        // to.
        bannerAdapter = HomeListAdapter(banners, this@HomeFragment)
        binding.pager.adapter = bannerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With 3 banners, page 7 gives 7 % 3 = 1. With no banners the divisor is raised to
                // 1, so the index is 0 and there is no division by zero.
                val size = banners.size
                // The adapter shows banner position % size on each page; its dot has the same index.
                updateIndicators(position % size.coerceAtLeast(1))
            }
        })
        // Opens without animation at the page equal to the banner count, which shows the first banner.
        binding.pager.setCurrentItem(banners.size, false)
        // Checked once, against the banner count at this moment.
        binding.groupBannersLayout.visibility = if (banners.size > 0) View.VISIBLE else View.GONE

        val bannerMargin = resources.getDimensionPixelSize(SdpDimens._10sdp)
        val edgePadding = resources.getDimensionPixelSize(SdpDimens._12sdp)

        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        matchAdapter = MatchListAdapter(mContext, this@HomeFragment)

        binding.itemList.apply {
            addItemDecoration(SpacingItemDecoration(bannerMargin, edgePadding))
            layoutManager = this@HomeFragment.layoutManager
            // Without an animator, item changes redraw in place with no change animations.
            itemAnimator = null
            adapter = matchAdapter
        }
        (binding.contentBinding.actionButton as MyCustomButton).setOnClickListener(ClickHandler(this, 6))

        // Replaces the adapter set just above, so the list shows what withLoadStateFooter returns rather
        // than matchAdapter itself.
        binding.itemList.adapter = matchAdapter?.withLoadStateFooter(
            RetryLoadStateAdapter(
                mContext,
                { BannerResourceProvider(this, 2)() }))
        // These are the request parameters for the match query, and a null session key is sent as
        // an empty string.
        val hashMap = HashMap<String, Any?>()
        hashMap["SessionKey"] = preferenceManager.getSessionKey().orEmpty()
        hashMap["Params"] = "IsPlayingXINotificationSent,ContestAvailable,SeriesName,TeamPlayersAvailable,MatchType,MatchNo,MatchStartDateTime,MatchDate,MatchTime,CurrentDateTime,TeamNameLocal,TeamNameVisitor,TeamNameShortLocal,TeamNameShortVisitor,TeamFlagLocal,TeamFlagVisitor,MatchLocation,Status,StatusID,isJoinedContest,SeriesGUID,ContestsAvailable,MatchTypeByApi,IsHighlight,Usp,MatchIDLive,AppID,ApiType,ShowTop,ResultMsg"
        hashMap["Filter"] = "AddDays"
        hashMap["ShowStatus"] = "Yes"
        hashMap["OrderBy"] = "MatchStartDateTime"
        hashMap["Status"] = "Pending"
        hashMap["Sequence"] = "ASC"

        // Loading and collecting run in separate coroutines, so collection is not held up by the
        // load, and both stop when lifecycleScope is cancelled.
        lifecycleScope.launch { contestViewModel.loadMatches(hashMap) }
        lifecycleScope.launch { contestViewModel.matchesState.collect(BannerCollector(this@HomeFragment, 0)) }
        // The list's load states: the spinner while it loads, the message and Retry when it fails.
        lifecycleScope.launch { collectBannerStates() }

        // The items request carries only the session key.
        val m2 = HashMap<String, Any?>().apply {
            put("SessionKey", preferenceManager.getSessionKey().orEmpty())
        }
        // Called directly rather than in a coroutine, so loadItems is not a suspend function.
        sessionViewModel.loadItems(m2)

        lifecycleScope.launch{
            sessionViewModel.itemsState.collect(BannerCollector(this@HomeFragment , 1))
        }
    }

    // Binds the layout's views by id and fails on the first missing required view
    override fun createBinding(): PagerScreenBinding {
        // Inflated with no parent, so the root's layout params are not set from a container.
        val view = layoutInflater.inflate(Layouts.fragment_home, null, false)
        // Holds the id currently being checked. When a lookup fails, the chain falls through with
        // this set to the id of the first missing view.
        var groupBannersLayout = ViewIds.groupBannersLayout
        val group = ViewBindings.findChildViewById(view, groupBannersLayout) as Group?
        if (group != null) {
            groupBannersLayout = ViewIds.indicatorContainer
            val layout = ViewBindings.findChildViewById(view, groupBannersLayout) as LinearLayout?
            if (layout != null) {
                groupBannersLayout = ViewIds.layIndicators
                // This view and the two ConstraintLayouts below are only checked for presence and
                // are not passed to the binding.
                if ((ViewBindings.findChildViewById(view, groupBannersLayout) as HorizontalScrollView?) != null) {
                    groupBannersLayout = ViewIds.lyNoInternet
                    val noInternetView = ViewBindings.findChildViewById<View>(view, groupBannersLayout)
                    if (noInternetView != null) {
                        val noInternetBinding = LayoutNoInternetBinding.bind(noInternetView)
                        groupBannersLayout = ViewIds.lyProgress
                        val progressView = ViewBindings.findChildViewById<View>(view, groupBannersLayout)
                        if (progressView != null) {
                            val progressBinding = ProgressBinding.bind(progressView)
                            groupBannersLayout = ViewIds.mContestLayout
                            if ((ViewBindings.findChildViewById(view, groupBannersLayout) as ConstraintLayout?) != null) {
                                groupBannersLayout = ViewIds.mDataLayout
                                if ((ViewBindings.findChildViewById(view, groupBannersLayout) as ConstraintLayout?) != null) {
                                    groupBannersLayout = ViewIds.mRecyclerView
                                    val recyclerView = ViewBindings.findChildViewById(view, groupBannersLayout) as RecyclerView?
                                    if (recyclerView != null) {
                                        groupBannersLayout = ViewIds.viewPager
                                        val pager = ViewBindings.findChildViewById(view, groupBannersLayout) as ViewPager2?
                                        if (pager != null) {
                                            // The root is cast to ConstraintLayout, so a different
                                            // root type throws a ClassCastException here.
                                            return PagerScreenBinding(view as ConstraintLayout, group, layout,
                                                noInternetBinding, progressBinding, recyclerView, pager)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If lyProgress is absent, groupBannersLayout still holds ViewIds.lyProgress, and the
        // message names that resource.
        val resourceName = view.resources.getResourceName(groupBannersLayout)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With 3 dots and selectedIndex 1, child 1 gets the selected drawable and children 0 and 2 get
     * the unselected one. Any exception, such as a child that is not an ImageView, is caught and
     * stops the loop, so the dots after it keep their old images.
     */
    fun updateIndicators(selectedIndex: Int) {
        try {
            val tabContainer = binding.tabContainer
            for (i in 0 until tabContainer.childCount) {
                val imageView = tabContainer.getChildAt(i) as ImageView
                imageView.setImageDrawable(
                    if (i == selectedIndex) selectedIndicator as Drawable? else unselectedIndicator as Drawable?)
            }
        } catch (e: Exception) {}
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments
    }

    /**
     * Returns the binding's root rather than inflating with the given inflater and parent.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

}

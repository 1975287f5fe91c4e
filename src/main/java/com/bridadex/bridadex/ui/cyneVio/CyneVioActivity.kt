/*
 * Displays the winning-prize screen for one contest passed in the intent. setupViews reads the
 * contest, fills the header texts, and wires the list and the join button. It then resets the view
 * model's createRoomState, launches a collector in lifecycleScope, sets the state to LOADING and
 * calls getContestDetails. The items list is the same instance handed to the adapter.
 * createBinding builds the view binding by hand and fails with the id of the first required child
 * it cannot find.
 */
package com.bridadex.bridadex.ui.cyneVio

import app.binding.ToolbarBinding

import app.binding.LayoutProgressBinding

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.viewbinding.ViewBindings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.WinningPrizeBinding
import com.bridadex.bridadex.models.BaseResponse
import com.bridadex.bridadex.models.ContestModel
import com.bridadex.bridadex.models.CyneVioResponseModel
import com.bridadex.bridadex.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.format.FormatUtils
import app.viewmodel.ContestViewModel
import app.cynevio.CyneVioAdapter
import app.cynevio.ContestFlowCollector
import app.cynevio.CyneVioListener

@AndroidEntryPoint
class CyneVioActivity : Hilt_CyneVioActivity<WinningPrizeBinding>(), View.OnClickListener, CyneVioListener {
    @Inject
    lateinit var mContestViewModel: ContestViewModel
    /**
     * Time of the last accepted join-button tap, taken from SystemClock.elapsedRealtime.
     */
    private var mLastClickTime: Long = 0
    private var contestModel: ContestModel?=null
    var adapter:CyneVioAdapter?=null
    /**
     * Backing list for the list view; this same instance is passed to CyneVioAdapter in
     * setupViews.
     */
    val items = ArrayList<CyneVioResponseModel.CyneVioModel>()

    override fun setupViews() {
        // API 33 and up use the typed lookup. Older versions use the deprecated call with a safe
        // cast, so an extra of another type gives null instead of throwing. With no usable extra,
        // contestModel stays null and the header keeps its inflated texts.
        contestModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST", ContestModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST") as? ContestModel
        }

        val context = this.context
        contestModel?.let { contest ->
            try {

                binding.apply {
                    txtPool.text= contest.contestName
                    txtPoolDetails.text= "-"
                    val fee = contest.entryFee
                   // A fee that parses to zero shows the free label: "0" or "0.00" gives 0.0,
                   // while null, "abc" or "50" fall through to the formatted join_fee text. Any
                   // exception in this block is swallowed, so the header may be left partly
                   // filled.
                   txtJoinFee.text= if (fee?.toDoubleOrNull() == 0.0) context.getString(
                            StringIds.join_free)
                        else context.getString(StringIds.join_fee, FormatUtils.formatAmount(
                            context,
                            contest.entryFee,
                            false
                        ))

                }
            } catch (_: Exception) {

            }
        }

        setupToolbar(Drawables.ic_back, getString(StringIds.winning_prize))
        adapter = CyneVioAdapter(context,items,this@CyneVioActivity)
        binding.mRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@CyneVioActivity)
            // The !! throws if the divider drawable cannot be loaded.
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                ).apply { setDrawable(ContextCompat.getDrawable(context, Drawables.divider_1)!!) }
            )
            // With no item animator, adapter changes appear without animation.
            itemAnimator = null
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@CyneVioActivity.adapter
        }

        binding.btnJoinNow.setOnClickListener(this)

        // A null contest or status compares as false. The button therefore keeps its layout
        // visibility unless the status is Active in any letter case.
        if (contestModel?.contestStatus.equals("Active", ignoreCase = true)) {
            binding.btnJoinNow.visibility = View.VISIBLE
        }

        // A fresh flow at INITIATE replaces any earlier one before the collector is launched and
        // before LOADING is posted. Keeping this order means the screen does not start from a
        // state left by an earlier request.
        mContestViewModel.createRoomState =
            MutableStateFlow(ViewState(ApiStatus.INITIATE, BaseResponse(), "", null))

        this@CyneVioActivity.lifecycleScope.launch {
            // CyneVioStateCollector fills the list and the disclaimer. Collection ends when
            // lifecycleScope is cancelled.
            ContestFlowCollector(this@CyneVioActivity).run()
        }

        // Request body for getContestDetails; MatchGUID and ContestGUID are null when no contest
        // came with the intent.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["SessionKey"] = preferenceManager.getSessionKey()
        hashMap["MatchGUID"] = contestModel?.matchID
        hashMap["ContestGUID"] = contestModel?.matchContestGUID
        hashMap["Params"] = "EntryFee,TotalJoined"

        // Set synchronously, so LOADING is in place before the request coroutine starts.
        mContestViewModel.createRoomState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Launched in the view model's scope rather than this activity's lifecycleScope.
        mContestViewModel.viewModelScope.launch { mContestViewModel.getContestDetails(hashMap) }
    }

    /**
     * Only the join button is debounced: a tap less than 1000 ms after the last accepted one
     * returns early without updating the time. For example, with taps at 5000 and 5600 ms only the
     * first is kept. A tap at 6100 ms is then accepted, since 1100 ms have passed, and becomes the
     * new reference.
     */
    override fun onClick(view: View?) {
        if(view==binding.btnJoinNow){
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    companion object {

        const val PAGE_SIZE = 0
    }

    /**
     * Inflates the layout without a parent and checks each required child in turn. id always holds
     * the view being looked up, so when a lookup returns null, return@run leaves the block and the
     * error below names that view. Some children are only checked for presence and type; a child
     * of the wrong type throws ClassCastException instead.
     */
    override fun createBinding(): WinningPrizeBinding {
        val layout = Layouts.activity_winning_prize
        val view = layoutInflater.inflate(layout, null, false)


        var id = ViewIds.btnJoinNow
        run {
            val btnJoinNow = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                ?: return@run
            id = ViewIds.include
            val include = ViewBindings.findChildViewById<View>(view, id)
                ?: return@run
            ToolbarBinding.bind(include)
            id = ViewIds.layPoolDetails
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@run
            id = ViewIds.lyProgress
            val lyProgressView = ViewBindings.findChildViewById<View>(view, id)
                ?: return@run
            val lyProgress = LayoutProgressBinding.bind(lyProgressView)
            id = ViewIds.mDataLayout
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                ?: return@run
            id = ViewIds.mRecyclerView
            val mRecyclerView =
                ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                    ?: return@run
            // The root itself must be a ConstraintLayout, or this cast throws.
            val rootLayout = view as ConstraintLayout
            id = ViewIds.txtDescription
            val txtDescription = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                ?: return@run
            id = ViewIds.txtJoinFee
            val txtJoinFee = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                ?: return@run
            id = ViewIds.txtPool
            val txtPool = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                ?: return@run
            id = ViewIds.txtPoolDetails
            val txtPoolDetails = ViewBindings.findChildViewById<View>(view, id) as MyCustomTextView?
                ?: return@run
            return WinningPrizeBinding(
                rootLayout,
                btnJoinNow,
                lyProgress,
                mRecyclerView,
                txtDescription,
                txtJoinFee,
                txtPool,
                txtPoolDetails
            )
        }
        // Reached only when a required child was missing; id still holds that child's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

/*
 * Shows the user's rewards in two vertical lists, available and expired, and requests them through
 * ContestPlayersViewModel with the session key and user GUID read from preferenceManager.
 * setupViews gives each RecyclerView its own layout manager, spacing and adapter, starts two
 * separate collectors on rewardsState, then triggers the first load. loadRewards always marks the
 * state as LOADING before launching the fetch, so both collectors see a loading state before any
 * result arrives. Clicks either open RewardHistoryActivity or repeat the load.
 */
package com.bridadex.bridadex.ui.reward

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RewardBinding
import dagger.hilt.android.AndroidEntryPoint
import app.decoration.SpacingItemDecoration
import app.ui.dimens.SdpDimens
import kotlinx.coroutines.launch
import app.network.ApiStatus
import app.flow.ResponseCollector
import app.network.ViewState
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.rewards.ExpiredRewardsAdapter
import rewards.RewardListener
import app.rewards.RewardsAdapter
import app.viewmodel.ContestPlayersViewModel

@AndroidEntryPoint
class RewardActivity : Hilt_RewardActivity<RewardBinding>(), View.OnClickListener, RewardListener {
    companion object {
        const val NO_CODE = 0
    }

    private val viewModel by viewModels<ContestPlayersViewModel>()
    var availableRewardAdapter: RewardsAdapter? = null
    var expiredRewardAdapter: ExpiredRewardsAdapter? = null
    private var availableLayoutManager: LinearLayoutManager? = null
    private var expiredLayoutManager: LinearLayoutManager? = null
    val availableRewards: ArrayList<Any> = ArrayList()
    val expiredRewards: ArrayList<Any> = ArrayList()

    override fun createBinding(): RewardBinding = RewardBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.reward))

        // Both lists get the same spacing values, so any spacing change here applies to the
        // expired and available lists alike.
        val recyclerMargin = this.resources.getDimensionPixelSize(SdpDimens._8sdp)
        val itemMargin = this.resources.getDimensionPixelSize(SdpDimens._4sdp)

        // Each RecyclerView needs its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        expiredLayoutManager = LinearLayoutManager(this)
        expiredRewardAdapter = ExpiredRewardsAdapter().apply { items = expiredRewards }
        binding.mRecyclerViewExpiredReward.apply {
            addItemDecoration(SpacingItemDecoration(recyclerMargin, itemMargin))
            layoutManager = expiredLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = expiredRewardAdapter
        }

        availableLayoutManager = LinearLayoutManager(this)
        // Only the available-rewards adapter is given a reference to this activity; the expired
        // adapter gets just its items.
        availableRewardAdapter = RewardsAdapter().apply {
            items = availableRewards
            activity = this@RewardActivity
        }
        binding.mRecyclerViewAvailableReward.apply {
            addItemDecoration(SpacingItemDecoration(recyclerMargin, itemMargin))
            layoutManager = availableLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = availableRewardAdapter
        }

        // Reflects the reward request state in the screen
        lifecycleScope.launch {
            // LOADING hides paint and owner and clears the text; any other status with null data
            // shows both with the message, using an empty string when the message is null. A state
            // with non-null data changes none of these views, so they keep whatever the previous
            // state set.
            viewModel.rewardsState.collect { state ->
                if (state.status == ApiStatus.LOADING) {
                    showState(View.GONE, View.GONE, "")
                } else if (state.data == null) {
                    showState(View.VISIBLE, View.VISIBLE, state.message.orEmpty())
                }
            }
        }

        // This collector runs alongside the one above, and both receive every emission of
        // rewardsState.
        lifecycleScope.launch { viewModel.rewardsState.collect(ResponseCollector(this@RewardActivity, 14)) }

        loadRewards()

        binding.btnViewHistory.setOnClickListener(this)
        binding.lyNoInternet.owner.setOnClickListener(this)
    }

    fun loadRewards() {
        val params = hashMapOf<String, Any?>(
            "SessionKey" to preferenceManager.getSessionKey(),
            "UserGUID" to preferenceManager.getUserGuId()
        )
        // Setting LOADING synchronously hides the retry views before the request starts, which
        // also applies when loadRewards runs again from a retry click.
        viewModel.rewardsState.value = ViewState(ApiStatus.LOADING, null, null, null)
        // Launching in viewModelScope ties the fetch to the ViewModel's lifetime rather than the
        // activity's, so a configuration change does not cancel it.
        viewModel.viewModelScope.launch {
            viewModel.fetchRewards(params)
        }
    }

    fun showState(rlProgress: Int, btnRetry: Int, txtMessage: String?) {
        binding.lyNoInternet.paint.visibility = rlProgress
        binding.lyNoInternet.owner.visibility = btnRetry
        // extra is hidden on every call, whatever arguments are passed.
        binding.lyNoInternet.extra.visibility = View.GONE
        binding.lyNoInternet.state.text = txtMessage
    }

    override fun onClick(view: View) {
        when {
            view == binding.btnViewHistory -> {
                context.startActivity(
                    Intent(context, RewardHistoryActivity::class.java)
                )
            }
            // Retry reuses loadRewards, so it sends the same parameters and resets the state to
            // LOADING first.
            view == binding.lyNoInternet.owner -> loadRewards()
        }
    }
}

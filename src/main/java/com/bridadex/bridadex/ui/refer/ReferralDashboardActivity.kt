/*
 * Shows the signup bonus and the count of referred users. It sends two requests with the same
 * session-key map. The bonus answer reaches ResponseCollector kind 13, and the referral answer
 * reaches the confirmState collector, which writes the count.
 */
package com.bridadex.bridadex.ui.refer

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ReferralDashboardBinding
import app.flow.ResponseCollector
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.viewmodel.ContestPlayersViewModel
import kotlinx.coroutines.launch

/** The signup bonus and how many users the player has referred. */
class ReferralDashboardActivity : Hilt_ReferralDashboardActivity<ReferralDashboardBinding>() {
    private val viewModel: ContestPlayersViewModel by viewModels()

    /** Set by ResponseCollector kind 13 from users/getSignupBonus. */
    var bonusAmount = ""

    override fun createBinding(): ReferralDashboardBinding = ReferralDashboardBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.referral_dashboard))
        // One map serves both requests, so each sends the same session key.
        val params = hashMapOf<String, Any?>("SessionKey" to preferenceManager.getSessionKey())
        lifecycleScope.launch { viewModel.signupBonusState.collect(ResponseCollector(this@ReferralDashboardActivity, 13)) }
        lifecycleScope.launch { viewModel.getSignupBonus(params) }
        lifecycleScope.launch {
            // Return@collect skips any state without result.totalRecords, such as loading or an
            // error, and leaves the last shown count in place.
            viewModel.confirmState.collect { state ->
                val count = state.data?.result?.totalRecords ?: return@collect
                binding.root.findViewById<TextView>(ViewIds.txtReferralCountValue).text = count
            }
        }
        // Called outside a coroutine, unlike getSignupBonus; its answer arrives through the
        // confirmState collector above.
        viewModel.getReferralUsers(params)
    }
}

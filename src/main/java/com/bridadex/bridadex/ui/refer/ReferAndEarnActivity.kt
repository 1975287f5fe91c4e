/*
 * Shows the logged-in user's referral code, copies it to the clipboard and shares it as plain
 * text. setupViews fills the code and then fetches the signup bonus. ResponseCollector kind 12
 * writes that bonus into bonusAmount. share reads bonusAmount at tap time, so a share made before
 * the answer arrives carries an empty bonus.
 */
package com.bridadex.bridadex.ui.refer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ReferBinding
import app.flow.ResponseCollector
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import app.utils.ToastUtils
import app.viewmodel.ContestPlayersViewModel
import kotlinx.coroutines.launch

/** The user's referral code with copy and share; the share text carries the signup bonus. */
class ReferAndEarnActivity : Hilt_ReferAndEarnActivity<ReferBinding>() {
    private val viewModel: ContestPlayersViewModel by viewModels()

    /** Set by ResponseCollector kind 12 from users/getSignupBonus. */
    var bonusAmount = ""

    override fun createBinding(): ReferBinding = ReferBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsetsListener(binding.root)
    }

    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.refer_earn))
        // Empty when no user is saved or the user has no code; copy and share still run with the
        // empty code.
        val code = preferenceManager.getLoginUser()?.referralCode.orEmpty()
        binding.root.findViewById<TextView>(ViewIds.txtReferralCode).text = code
        binding.root.findViewById<View>(ViewIds.imgCopy).setOnClickListener {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(getString(StringIds.referral_code), code))
            ToastUtils.showToast(context, getString(StringIds.code_copied))
        }
        binding.root.findViewById<TextView>(ViewIds.btnShareWhatsApp).setOnClickListener {
            share(code, "com.whatsapp")
        }
        binding.root.findViewById<TextView>(ViewIds.btnShareMoreOption).setOnClickListener {
            share(code, null)
        }
        // The collector is launched before the request.
        lifecycleScope.launch { viewModel.signupBonusState.collect(ResponseCollector(this@ReferAndEarnActivity, 12)) }
        lifecycleScope.launch { viewModel.getSignupBonus(hashMapOf("SessionKey" to preferenceManager.getSessionKey())) }
    }

    private fun share(code: String, packageName: String?) {
        // Builds three lines: the cashback text, a space and the bonus; the code label and the
        // code; then the store link formatted with this app's package name. For example, bonus
        // "50" and code "AB12" give "…cashback 50", then "Referral code: AB12", then the link.
        val text = getString(StringIds.refer_your_friends_earn_cashback) + " " + bonusAmount + "\n" +
            getString(StringIds.referral_code) + ": " + code + "\n" +
            String.format(getString(StringIds.app_store_link), this.packageName)
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // With a package the intent goes straight to that app; without one the user picks from a
        // chooser.
        if (packageName != null) intent.setPackage(packageName)
        // If the target app is missing or the start fails, the exception message is shown as a
        // toast instead of crashing.
        try {
            startActivity(if (packageName != null) intent else Intent.createChooser(intent, getString(StringIds.share)))
        } catch (e: Exception) {
            ToastUtils.showToast(context, e.message)
        }
    }
}

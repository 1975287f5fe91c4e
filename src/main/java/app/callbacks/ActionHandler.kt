/*
 * Reacts to one callback argument in a way chosen by kind, casting both the argument and the
 * target to the types that branch expects. Kind 0 takes a Play app-update result for the
 * dashboard. Kind 3 takes a permission result for the BrareTor screen. Kinds 1, 2 and any other
 * value take an account option and open either account verification or the e-KYC web screen from
 * the profile, contest or wallet screen. Every branch returns Unit, and a target that does not
 * match its kind fails at the cast with a ClassCastException.
 */
package app.callbacks

import accounts.AccountOption
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import app.lifecycle.StringIds
import com.bridadex.bridadex.ui.accountVerification.EKYCActivity
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity
import app.contest.ContestFragment

/**
 * Handles update results, account option selections and permission results;
 * [kind] selects the type of [target].
 */
class ActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
        override fun invoke(arg: Any?): Any? = when (kind) {
            0 -> {
                val info = arg as AppUpdateInfo
                val activity = target as DashboardActivity
                // The update flow starts only when the availability code equals 3; for any other
                // code the branch does nothing.
                if (info.updateAvailability() == 3) {
                    try {
                        if (activity.appUpdateManager != null) {
                            // The immediate update type is requested with request code 1, so the
                            // dashboard receives the update outcome under that code.
                            activity.appUpdateManager?.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // A failure to start the update is printed and swallowed, so the callback
                        // still returns normally.
                        e.printStackTrace()
                    }
                }
                Unit
            }
            1 -> {
                val account = arg as AccountOption
                val me = target as MeFragment
                when (account) {
                    AccountOption.VERIFY_ACCOUNT -> {
                        me.requireContext().run { startActivity(Intent(this, VerifyAccountActivity::class.java)) }
                    }
                    AccountOption.E_KYC -> {
                        val activity = me.requireActivity()
                        val builder = Uri.Builder()
                        builder.scheme("https")
                        builder.encodedAuthority("api.example")
                        // Because the path is added already encoded, the query marker goes in as
                        // plain text, and adding the session key string directly after the built
                        // URL puts it right after the equals sign.
                        builder.appendEncodedPath("web/kycVerification?SessionKey=")
                        val url = builder.build().toString()
                        val intent = Intent(activity, EKYCActivity::class.java)
                        // The full URL with the session key goes in under the extra key EXTRA_URI,
                        // and the localized e-KYC title goes in as the standard title extra.
                        intent.putExtra("EXTRA_URI", url + me.preferenceManager.getSessionKey())
                        intent.putExtra(Intent.EXTRA_TITLE, me.getString(StringIds.e_kyc))
                        // Launching through the fragment's own launcher delivers the result to
                        // that fragment rather than to its activity.
                        me.kycLauncher.launch(intent)
                    }

                }
                Unit
            }
            2 -> {
                val option = arg as AccountOption
                val fragment = target as ContestFragment
                when (option) {
                    AccountOption.VERIFY_ACCOUNT -> {
                        fragment.requireContext().run { startActivity(Intent(this, VerifyAccountActivity::class.java)) }
                    }
                    AccountOption.E_KYC -> {
                        val activity = fragment.requireActivity()
                        val builder = Uri.Builder()
                        builder.scheme("https")
                        builder.encodedAuthority("api.example")
                        builder.appendEncodedPath("web/kycVerification?SessionKey=")
                        val url = builder.build().toString()
                        val intent = Intent(activity, EKYCActivity::class.java)
                        intent.putExtra("EXTRA_URI", url + fragment.preferenceManager.getSessionKey())
                        intent.putExtra(Intent.EXTRA_TITLE, fragment.getString(StringIds.e_kyc))
                        fragment.activityResultLauncher.launch(intent)
                    }

                }
                Unit
            }
            3 -> {
                val granted = arg as Boolean
                val activity = target as BrareTorActivity
                if (granted) {
                    // Data is loaded at most once per screen and is never loaded here when the
                    // screen was opened from a contest.
                    if (!activity.isLoaded && !activity.isFromContest) {
                        activity.loadData()
                    }
                    // Substitute mode only refreshes the current selection; otherwise bench mode
                    // is switched on before the selection is updated.
                    if (activity.isSubstituteMode) {
                        activity.refreshSelection()
                    } else {
                        activity.isBenchMode = true
                        activity.updateSelection()
                    }
                }
                Unit
            }
            else -> {
                val option = arg as AccountOption
                val activity = target as MyWalletActivity
                when (option) {
                    AccountOption.VERIFY_ACCOUNT -> {
                        activity.context.run { startActivity(Intent(this, VerifyAccountActivity::class.java)) }
                    }
                    AccountOption.E_KYC -> {
                        val builder = Uri.Builder()
                        builder.scheme("https")
                        builder.encodedAuthority("api.example")
                        builder.appendEncodedPath("web/kycVerification?SessionKey=")
                        val url = builder.build().toString()
                        val tokenToUrl = url + activity.preferenceManager.getSessionKey()
                        val string = activity.getString(StringIds.e_kyc)
                        val paymentActivityResultLauncher = activity.paymentActivityResultLauncher
                        val intent = Intent(activity, EKYCActivity::class.java)
                        intent.putExtra("EXTRA_URI", tokenToUrl)
                        // This key string is the value of Intent.EXTRA_TITLE, so the e-KYC screen
                        // gets the title under the same key as in the other branches.
                        intent.putExtra("android.intent.extra.TITLE", string)
                        paymentActivityResultLauncher.launch(intent)
                    }
                }
                Unit
            }
        }

    }

/*
 * Casts target by kind to MeFragment, ContestFragment or MyWalletActivity, then picks the action
 * by code. For ContestFragment and MyWalletActivity, code 212 starts a location fetch through the
 * activity, passing an ActionHandler of kind 2 or 4.
 */
package app.ui.actions

import app.contest.ContestFragment
import app.callbacks.ActionHandler
import app.format.FormatUtils
import app.profile.ProfileDetailsLauncher
import com.bridadex.bridadex.ui.dashboard.me.MeFragment
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import com.bridadex.bridadex.ui.wallet.MyWalletActivity

/**
 * Click action bound to a screen: code 210 opens the profile details,
 * code 212 runs the screen's own action.
 */
class ActionRunnable(
    val code: Int,   // 210 / 212
    val kind: Int,   // 0 = MeFragment  1 = ContestFragment  else = MyWalletActivity
    val target: Any
) : FormatUtils() {

    /**
     * Binds a MeFragment to code 212 and kind 0, so onStart opens its KYC options (openBottomSheet).
     */
    constructor(fragment: MeFragment) : this(212, 0, fragment)

    /**
     * Codes other than 210 and 212 fall through every inner when and do nothing.
     */
    override fun onStart() {
        val id = code
        when (kind) {
            /* ---------- MeFragment ---------- */
            0 -> {
                // kind must match the type of target. A mismatched pair throws ClassCastException
                // here, outside any try.
                val me = target as MeFragment
                when (id) {
                    210 -> ProfileDetailsLauncher.open(me.mContext)
                    212 -> me.openBottomSheet()
                }
            }

            /* ---------- ContestFragment ---------- */
            1 -> {
                val frag = target as ContestFragment
                when (id) {
                    210 -> ProfileDetailsLauncher.open(frag.mContext)
                    212 -> {
                        try {
                            // If the fragment is hosted by another activity, this cast throws and
                            // the empty catch swallows it, so the click has no effect.
                            val activity = frag.activity as MatchDetailsActivity
                            activity.fetchLocation(frag.mContext, ActionHandler(frag, 2))
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            /* ---------- MyWalletActivity ---------- */
            else -> {
                val act = target as MyWalletActivity
                when (id) {
                    210 -> ProfileDetailsLauncher.open(act.activityContext)
                    212 -> {
                        try {
                            // Any exception from fetchLocation is swallowed, so a failure leaves
                            // no trace.
                            act.fetchLocation(act.activityContext, ActionHandler(act, 4))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}

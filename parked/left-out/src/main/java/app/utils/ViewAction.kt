/*
 * Wraps a target object and an integer kind as a zero-argument function. invoke casts the target
 * to the type its kind expects and runs that screen's work. The kinds cover: running dashboard
 * setup and reloading the selected bottom-navigation fragment; cancelling the current flow
 * session's job on the matches or contest fragment; fetching the system vibrator; or picking a
 * display name from a user model. The kind is only checked when invoke runs, so a mismatched
 * target fails then with ClassCastException.
 */
package app.utils

import com.bridadex.bridadex.ui.base.getBinding
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import app.binding.BottomNavBinding
import app.contest.ContestFragment
import app.flow.FlowSession
import app.matches.MatchesFragment
import com.bridadex.bridadex.models.UserModel
import com.bridadex.bridadex.ui.dashboard.DashboardActivity
import com.bridadex.bridadex.ui.brareTor.BrareTorActivity
import com.bridadex.bridadex.utils.CenterScrollLayoutManager

// Deferred action; kind selects which screen work runs on the target
internal class ViewAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    constructor(layoutManager: CenterScrollLayoutManager, kind: Int) : this(layoutManager as Any?, 0)

    override fun invoke(): Any? {
        // Every branch yields a value because the class is typed as () -> Any?; side-effect-only
        // branches return Unit.
        return when (kind) {
            0 -> {
                target as CenterScrollLayoutManager
                throw NullPointerException()
            }
            1 -> {
                val activity = target as DashboardActivity
                activity.initViews()
                // Restoring fragments after the state is saved is not allowed
                if (!activity.supportFragmentManager.isStateSaved) {
                    // Passing the bottom navigation's selectedItemId makes the loaded fragment
                    // match the tab already highlighted once initViews has run.
                    activity.loadFragment((activity.getBinding() as BottomNavBinding).bottomNavigation.selectedItemId)
                } else {
                    Log.e("FragmentRestore", "Fragment state is already saved, avoiding restore")
                }
                Unit
            }
            2 -> {
                val fragment = target as MatchesFragment
                // A null flowHolder or a null job is skipped, but the cast of
                // holder.source.current throws if it holds anything other than a FlowSession.
                fragment.flowHolder?.let { holder ->
                    (holder.source.current as FlowSession).job?.cancel()
                }
                Unit
            }
            3 -> {
                val fragment = target as ContestFragment
                // Same cancellation as kind 2, applied to the contest fragment's holder.
                fragment.flowHolder?.let { holder ->
                    (holder.source.current as FlowSession).job?.cancel()
                }
                Unit
            }
            4 -> {
                val context: Context = target as BrareTorActivity
                // VibratorManager exists from API 31; below that the plain "vibrator" service is
                // fetched, and the if-expression's value becomes the action's result either way.
                if (Build.VERSION.SDK_INT >= 31) {
                    (context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
                } else {
                    context.getSystemService("vibrator") as Vibrator
                }
            }
            else -> {
                // Covers every kind other than 0 to 4, including negatives. firstName "Ana" gives
                // "Ana"; firstName "" or null with username "sam" gives "sam"; a null model gives
                // null.
                val model = target as UserModel?
                model?.firstName.takeIf { !model?.firstName.isNullOrEmpty() } ?: model?.username
            }
        }
    }

}

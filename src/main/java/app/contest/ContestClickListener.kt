/*
 * Handles two kinds of click on a contest fragment, chosen by mode. Mode 0 reloads the paged
 * contest list from the start. Any other mode opens the joined contest screen for the fragment's
 * current match, throttled through the fragment's lastUpdateTime, which it both reads and writes.
 */
package app.contest

import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.utils.ToastUtils
import com.bridadex.bridadex.R
import com.bridadex.bridadex.ui.myJoinedContest.MyJoinedContestActivity

class ContestClickListener(
    private val fragment: ContestFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // A null adapter makes the click do nothing.
                fragment.adapter?.refresh()
            }

            else -> {
                // Clicks within 1000 ms of the last handled one are dropped; for example, a click
                // 400 ms after a handled click does nothing.
                if ((SystemClock.elapsedRealtime() - fragment.lastUpdateTime) >= 1000L) {

                    val match = fragment.match
                    if (match != null) {
                        val context = fragment.requireContext()
                        val intent = Intent(context, MyJoinedContestActivity::class.java)
                        intent.putExtra("EXTRA_MATCH_DATA", match)
                        context.startActivity(intent)
                    } else {
                        val context = fragment.requireContext()
                        val message = fragment.getString(R.string.something_want_wrong)
                        if (!message.isNullOrEmpty()) {
                            ToastUtils.showToast(context, message)
                        }
                    }
                    // The time is stamped after both outcomes, so a failed attempt also starts the
                    // 1000 ms wait.
                    fragment.lastUpdateTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}

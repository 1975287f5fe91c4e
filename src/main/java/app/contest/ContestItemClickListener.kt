/*
 * Reacts to a tap on a contest row by finding that row's contest in the ContestFragment's paged
 * list and acting on it. In mode 0 it stores the contest on the fragment, checks network state and
 * the activity's socket connection, and then either loads contest details or shows a toast. In the
 * other mode it scrolls the MatchDetailsActivity pager to the tab titled with the contest's type.
 * Both modes first drop taps whose adapter position is out of range.
 */
package app.contest

import com.bridadex.bridadex.ui.base.BaseActivity

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import app.lifecycle.StringIds
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity

/**
 * Click handler for a contest row. Mode 0 opens the contest (after connectivity and
 * socket checks); any other mode switches the match details pager to the contest's tab.
 */
class ContestItemClickListener(
    private val adapter: ContestAdapter,
    private val holder: ContestViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val count = adapter.snapshot().items.size
                val i = holder.bindingAdapterPosition
                // Taps whose holder.bindingAdapterPosition value is not an index into the current item list are
                // dropped, e.g. -1 or an index left over after the list shrank.
                if (i < 0 || i >= count) return
                val pos = holder.bindingAdapterPosition
                // The adapter's callback must be a ContestFragment; this cast is outside the try,
                // so any other callback type throws from onClick.
                val fragment = adapter.callback as ContestFragment
                val now = SystemClock.elapsedRealtime()
                // Ignore taps within a second of the last handled one.
                if (now - fragment.lastUpdateTime < 1000) return
                try {
                    // The item is read from the fragment's own adapter; if that is null, nothing
                    // happens, but the time is still stamped below.
                    val contestListResponse =
                        fragment.adapter?.snapshot()?.items?.get(pos)
                    if (contestListResponse != null) {
                        fragment.contest = contestListResponse
                        val mContext = fragment.requireContext()
                        // Starts false, so if the connectivity lookup throws, the tap is treated
                        // as offline and shows the no-internet toast.
                        var haveInternet: Boolean? = false
                        try {
                            val connMgr = mContext
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            val networkInfo = connMgr?.activeNetworkInfo
                            haveInternet = networkInfo != null && networkInfo.isConnectedOrConnecting
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (haveInternet!!) {
                            // When the socket is not connected, a reconnect is started and the
                            // method returns early, which skips the timestamp, so the next tap is
                            // not debounced.
                            if (!(fragment.requireActivity() as BaseActivity<*>).socketViewModel.repository.connected.value) {
                                val str = fragment.getString(StringIds.something_want_wrong)
                                // A toast is shown only for a non-blank message.
                                if (str != null && str.trim().isNotEmpty()) {
                                    ToastUtils.show(mContext, str)
                                }
                                (fragment.requireActivity() as BaseActivity<*>).socketViewModel.repository.connect()
                                return
                            }
                            // Details are loaded only when the network is up and the socket is
                            // connected.
                            fragment.loadContestDetails()
                        } else {
                            val str = fragment.getString(StringIds.error_no_internet)
                            if (str != null && str.trim().isNotEmpty()) {
                                ToastUtils.show(mContext, str)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // The time is stamped after any handled or swallowed attempt, so the one-second
                // window counts from the end of this tap.
                fragment.lastUpdateTime = SystemClock.elapsedRealtime()
            }
            else -> {
                // This mode has the same bounds check but no debounce.
                val countLeague = adapter.snapshot().items.size
                val iv = holder.bindingAdapterPosition
                if (iv < 0 || iv >= countLeague) return
                val posLeague = holder.bindingAdapterPosition
                val f = adapter.callback as ContestFragment
                try {
                    val contest =
                        f.adapter?.snapshot()?.items?.get(posLeague)
                    if (contest != null) {
                        // The activity cast sits inside the try, so a host other than
                        // MatchDetailsActivity makes the tap do nothing.
                        val tabPagerActivity = f.activity as MatchDetailsActivity
                        val contestType = contest.contestType
                        val position = tabPagerActivity.tabTitles.indexOf(contestType)
                        // indexOf gives -1 when no tab title equals the contest type, so the pager
                        // is not moved.
                        if (position in 0 until tabPagerActivity.tabTitles.size) {
                            tabPagerActivity.binding.pager.setCurrentItem(position, true)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

}

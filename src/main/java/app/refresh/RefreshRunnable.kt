package app.refresh

import app.adapters.MatchListAdapter
import app.matches.MatchAdapter

/**
 * The match lists' countdown tick: every bound row's timer is set from the current clock, then the
 * tick is posted again. Kind 11 runs the home list, any other kind the matches list.
 */
class RefreshRunnable(private val adapter: Any, private val kind: Int) : Runnable {
    override fun run() {
        val now = System.currentTimeMillis()
        when (kind) {
            11 -> {
                val list = adapter as MatchListAdapter
                synchronized(list.boundHolders) {
                    for (holder in list.boundHolders) (holder as? app.adapters.MatchViewHolder)?.updateTimer(now)
                }
                list.handler.postDelayed(this, list.getRefreshDelay())
            }
            else -> {
                val list = adapter as MatchAdapter
                synchronized(list.boundHolders) {
                    for (holder in list.boundHolders) (holder as? app.matches.MatchViewHolder)?.updateTimer(now)
                }
                list.handler.postDelayed(this, list.tickInterval)
            }
        }
    }
}

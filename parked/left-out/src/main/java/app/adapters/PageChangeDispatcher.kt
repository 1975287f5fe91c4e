/*
 * Routes pager page events to one of several targets fixed at construction. The banner kind reacts
 * only to selection by moving the indicator. The FragmentMediator kind refreshes fragment max
 * lifecycles on selection and on every scroll state change. The fan-out kind forwards all three
 * events to each callback in list order. The match details kind switches ContestFragment timers so
 * only the selected page runs one. Errors in the banner and match details paths are swallowed,
 * while changing the fan-out list during dispatch surfaces as IllegalStateException.
 */
package app.adapters

import app.contest.ContestFragment
import app.contest.FragmentMediator
import app.pager.PageCallback
import com.bridadex.bridadex.ui.matchDetails.MatchDetailsActivity
import java.util.ConcurrentModificationException

/**
 * The kind selects the behavior. 0 drives a HomeFragment banner pager, 1 a FragmentMediator and
 * 2 a list of PageCallback to fan out to. Any other kind drives a MatchDetailsActivity. The target
 * must match the kind, or the cast throws.
 */
class PageChangeDispatcher(
    private val target: Any, private val kind: Int
) : PageCallback() {
    /**
     * Defaults to the fan-out kind over a new empty list sized for three callbacks.
     */
    constructor() : this(ArrayList<PageCallback>(/* initialCapacity = */ 3), 2)

    override fun onPageScrollStateChanged(state: Int)
    {
        // Banner and match details kinds ignore scroll state changes.
        when (kind)
        {
            // Every scroll state change updates the pages' fragment lifecycles.
            1 ->
            {
                (target as FragmentMediator).updateFragmentMaxLifecycle(false)
            }
            2 ->
            {
                // ArrayList's iterator throws ConcurrentModificationException when a callback adds
                // or removes entries mid-loop; it is rethrown as IllegalStateException with the
                // original kept as cause.
                try
                {
                    @Suppress("UNCHECKED_CAST") val list =
                        target as ArrayList<PageCallback>

                    for (callback in list) {
                        callback.onPageScrollStateChanged(state)
                    }
                }
                catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        ex)
                }
            }
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    )
    {
        // Only the fan-out kind forwards scroll offsets; every other kind ignores them.
        when (kind)
        {
            2 ->
            {
                try {
                    @Suppress("UNCHECKED_CAST") val list =
                        target as ArrayList<PageCallback>

                    for (callback in list) {
                        callback
                            .onPageScrolled(position, positionOffset,
                                positionOffsetPixels)
                    }
                }
                catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        ex)
                }
            }
        }
    }

    override fun onPageSelected(position: Int)
    {
        when (kind)
        {
            0 ->
            {
                // The modulo maps the page position onto the banner count, e.g. position 7 with 3
                // banners selects indicator 1; any exception, including the one from an empty
                // banners list, is swallowed.
                try {
                    (target as HomeFragment).updateIndicators(position % (target.banners.size))
                }catch (ex : Exception){}
            }
            1 ->
            {
                (target as FragmentMediator).updateFragmentMaxLifecycle(false)
            }
            2 ->
            {
                try {
                    @Suppress("UNCHECKED_CAST") val list =
                        target as ArrayList<PageCallback>

                    for (callback in list) {
                        callback
                            .onPageSelected(position)
                    }
                }
                catch (ex: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during " +
                                "dispatch to callbacks is not supported",
                        ex)
                }
            }
            else ->
            {
                target as MatchDetailsActivity
                // Message naming the fragment of the selected page
                val message = "Current Fragment: " + target.fragmentList[position]
                try {
                    // The bounds check keeps position inside the list returned by
                    // supportFragmentManager.c.f(); pages that are not a ContestFragment are
                    // skipped by the safe cast.
                    if (position in 0 until target.supportFragmentManager.c.f().size) {
                        (target.supportFragmentManager.c.f()[position] as? ContestFragment)?.apply {
                            tabSelected = true
                            timerTick.let { tick ->
                                handler.apply {
                                    // The timerStarted guard stops a reselected, already running
                                    // page from posting timerTick a second time.
                                    if (!timerStarted) {
                                        timerStarted = true
                                        postDelayed(tick, timerDelay)
                                    }
                                }
                            }
                        }
                        // Every other page is stopped: its pending tick is removed and
                        // timerStarted is reset, so it starts again on its next selection; e.g.
                        // selecting page 1 of 3 starts page 1 and stops pages 0 and 2.
                        for (i in 0 until target.supportFragmentManager.c.f().size) {
                            if (i != position) {
                                (target.supportFragmentManager.c.f()[i] as? ContestFragment)?.apply {
                                    tabSelected = false
                                    timerTick.let { handler.removeCallbacks(it) }
                                    timerStarted = false
                                }
                            }
                        }

                    }
                }catch (ex : Exception){}
            }
        }
    }
}

package app.runnables

import android.os.Handler
import app.adapters.HomeFragment

/**
 * The home banners' auto-scroll (kind 11, the only kind): each run moves the pager one page on and
 * posts itself again on [handler] 5000 ms later, until the fragment's view is gone.
 */
class BannerAutoScroll(
    val kind: Int,
    private val owner: HomeFragment,
    private val handler: Handler
) : Runnable {
    override fun run() {
        if (owner.view == null) return
        val pager = owner.binding.pager
        // The banner adapter reports Int.MAX_VALUE items, so the next page always exists.
        pager.setCurrentItem(pager.currentItem + 1, true)
        handler.postDelayed(this, 5000)
    }
}

/*
 * Selects the tab for the page the ViewPager has moved to and restyles the labels. Type 0 treats
 * owner as MyMatchesFragment and any other type as TransactionHistoryActivity. The scroll
 * callbacks do nothing.
 */
package app.matches

import androidx.viewpager.widget.ViewPager
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity

class PageChangeListener(private val owner: Any, private val type: Int) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // owner is cast without a check, so an owner that does not match its type throws
        // ClassCastException here.
        when (type) {
            0 -> {
                (owner as MyMatchesFragment).apply {
                    val tab = binding.tabLayout.getTabAt(position)
                    // When the tab is already selected, TabLayout reports a reselect, which
                    // TabSelectedListener ignores. Otherwise its onTabSelected moves the pager to
                    // this same position, which does not trigger another page change.
                    tab?.select()
                    updateTabTypefaces(binding.tabLayout, position)
                }
            }

            else -> {
                (owner as TransactionHistoryActivity).apply {
                    val tab = binding.tabLayout.getTabAt(position)
                    tab?.select()
                    updateTabTypefaces(binding.tabLayout, position)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun previewScrollOffset(positionOffset: Float, position: Int) {
    }

    private fun applyScrollOffset(positionOffset: Float, position: Int) {
    }

    private fun refreshTabStyle(position: Int) {
    }

    private fun resetTabStyle(position: Int) {
    }
}

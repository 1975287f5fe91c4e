/*
 * Moves a pager to the page of a newly selected tab. Type 0 casts owner to MyMatchesFragment and
 * type 1 to a bare ViewPager; any other type casts it to TransactionHistoryActivity. The fragment
 * and the activity also get their labels restyled. Reselecting or unselecting a tab does nothing.
 */
package app.matches

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity

class TabSelectedListener(private val owner: Any, private val type: Int) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (type) {
            0 -> {
                (owner as MyMatchesFragment).apply {
                    // A null tab falls back to position 0. When the page actually changes,
                    // PageChangeListener selects this same tab again, which TabLayout reports as a
                    // reselect and this listener ignores.
                    binding.pager.setCurrentItem(tab?.position ?: 0)
                    updateTabTypefaces(binding.tabLayout, tab?.position ?: 0)
                }
            }

            1 -> {
                // This branch has no null fallback, so a null tab throws NullPointerException.
                val position = tab!!.position
                (owner as ViewPager).setCurrentItem(position)
            }

            else -> {
                (owner as TransactionHistoryActivity).apply {
                    // Follows the same path as type 0, using the activity's pager and tab layout.
                    binding.pager.setCurrentItem(tab?.position ?: 0)
                    updateTabTypefaces(binding.tabLayout, tab?.position ?: 0)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

/*
 * Supplies one ContestFragment page per entry of contestList; FragmentStateAdapter handles
 * fragment creation, state saving and removal.
 */
package app.contest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bridadex.bridadex.models.MatchModel

/** One ContestFragment page per contest type of the match. */
class ContestPagerAdapter(
    fragmentActivity: FragmentActivity,
    val contestList: List<String>, val match: MatchModel?
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int =
        contestList.size

    /**
     * The position indexes contestList directly, and every page shares the same match.
     */
    override fun createFragment(position: Int): Fragment {
        val ctitle = contestList[position]
        return ContestFragment.Companion.newInstance(ctitle, match)
    }
}

/*
 * Builds each ViewPager page from the text of the tab at the same position, so the tab strip
 * decides both how many pages there are and which fragment each page gets. Type 0 yields
 * MatchesFragment pages with the status "Pending", "Running" or "completed". Any other type yields
 * TransactionFragment pages with "Contest", "Withdraw", "Deposits", "TDS" or "Others". Each value
 * is passed as "param1". The owner sets context and tabLayout after construction, and both must be
 * set before the pager asks for a count or a page. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only
 * the current page's fragment reach the resumed state.
 */
package app.matches

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.adapters2.TransactionFragment
import app.lifecycle.StringIds
import com.google.android.material.tabs.TabLayout

/**
 * The matches and transaction tabs' pages, chosen by tab title; FragmentStatePagerAdapter keeps each
 * page's saved state (the inlined copy of it is in parked/left-out).
 */
class TabPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val type: Int
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Used only to load the tab title strings that getItem compares against. If it is null, every
     * branch value is null, so only a null tab text would match, and it would match the first
     * branch.
     */
    var context: Context?=null
    var tabLayout:TabLayout?=null

    override fun getCount(): Int {
        return when(type){
            // Both types count the tabs. tabLayout!! throws NullPointerException if the owner has
            // not set it yet.
            0->tabLayout!!.getTabCount()
            else->tabLayout!!.getTabCount()
        }
    }

    // Picks the page fragment by the title of the tab at the position.
    override fun getItem(position: Int): Fragment {
        return when (type) {
            0 -> {
               // Matching uses equals between the tab's CharSequence and a String, so titles set
               // as plain strings match. For example, position 1 titled with tab_live gives a
               // MatchesFragment with "Running".
               return when(this.tabLayout!!.getTabAt(position)?.text){
                    this.context?.getString(StringIds.tab_upcoming)->{
                        MatchesFragment().apply {
                            arguments=Bundle().apply {
                                // MatchesFragment sends this status as-is and lists these matches
                                // with the earliest start time first.
                                putString("param1", "Pending")
                            }
                        }
                    }
                   this.context?.getString(StringIds.tab_live)->{
                        MatchesFragment().apply {
                            arguments=Bundle().apply {
                                putString("param1", "Running")
                            }
                        }
                    }
                   this.context?.getString(StringIds.tab_completed)->{
                       MatchesFragment().apply {
                           arguments=Bundle().apply {
                               // The lowercase value passes MatchesFragment's case-insensitive
                               // check, which switches it to the latest start time first.
                               putString("param1", "completed")
                           }
                       }
                    }
                    else->{
                        // A position whose tab text matches none of the three titles fails here,
                        // for example a tab titled from a different string.
                        throw IllegalStateException("Unexpected tab title")
                    }
                }
            }

            else -> {
               return when(this.tabLayout!!.getTabAt(position)?.text){
                   // Each of the five titles maps to its own "param1" value; note the plural
                   // "Deposits" and "Others" for the singular titles.
                   this.context?.getString(StringIds.contest)->{
                       TransactionFragment().apply {
                           arguments=Bundle().apply {
                               putString("param1", "Contest")
                           }
                       }
                   }
                   this.context?.getString(StringIds.withdraw)->{
                       TransactionFragment().apply {
                           arguments=Bundle().apply {
                               putString("param1", "Withdraw")
                           }
                       }
                   }
                   this.context?.getString(StringIds.deposit)->{
                       TransactionFragment().apply {
                           arguments=Bundle().apply {
                               putString("param1", "Deposits")
                           }
                       }
                   }
                   this.context?.getString(StringIds.tds)->{
                        TransactionFragment().apply {
                            arguments=Bundle().apply {
                                putString("param1", "TDS")
                            }
                        }
                    }
                   this.context?.getString(StringIds.other)->{
                        TransactionFragment().apply {
                            arguments=Bundle().apply {
                                putString("param1", "Others")
                            }
                        }
                    }

                    else->{
                        // A title other than the five transaction strings fails here.
                        throw IllegalStateException("Unexpected tab title")
                    }
                }
            }
        }
    }
}

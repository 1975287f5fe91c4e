/*
 * Hosts a match's details screen: a toolbar titled with both teams' short names above a ViewPager2
 * with one contest tab per ContestTab entry. setupViews reads the MatchModel from the intent and
 * fills tabTitles. It passes that same list to ContestPagerAdapter and to the TabLayoutMediator,
 * so the pages and tab labels line up. An info menu item opens the how-to-play web page. The
 * screen is kept awake only while the activity is resumed. createBinding inflates the layout by
 * hand and throws if any required view is missing.
 */
package com.bridadex.bridadex.ui.matchDetails

import app.binding.ToolbarBinding

import app.binding.LayoutNoInternetBinding

import app.binding.LayoutProgressBinding

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import app.contest.ContestPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bridadex.bridadex.R
import com.bridadex.bridadex.models.MatchModel

import dagger.hilt.android.AndroidEntryPoint

import app.binding.TabPagerBinding

import enums.ContestTab

import app.utils.ToastUtils



import java.util.ArrayList

@AndroidEntryPoint
class MatchDetailsActivity : Hilt_MatchDetailsActivity<TabPagerBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    var matchModel: MatchModel? = null
    val tabTitles = ArrayList<String>()


    override fun setupViews() {
        matchModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("EXTRA_MATCH_DATA", MatchModel::class.java) else intent.getSerializableExtra("EXTRA_MATCH_DATA") as? MatchModel

        // The title is used only when both short names are non-empty, which also keeps "null" from
        // appearing through string concatenation. For example, "AAA" and "BBB" give "AAA vs BBB";
        // if either name is null or empty, the title is "-".
        val txtName = (matchModel?.teamNameShortLocal + " vs " + matchModel?.teamNameShortVisitor)
            .takeIf { matchModel?.teamNameShortLocal?.isNotEmpty() == true && matchModel?.teamNameShortVisitor?.isNotEmpty() == true }
            ?: "-"
        setupToolbar(
            R.drawable.ic_back,
            txtName
        )
        binding.contentBinding.balanceLayout.setOnClickListener {
        }



        // Cleared before refilling, so a repeated setupViews call does not duplicate titles.
        tabTitles.clear()
        for (each in ContestTab.entries) {
            tabTitles.add(each.title)
        }
        val adapter = ContestPagerAdapter(this@MatchDetailsActivity, tabTitles, matchModel)
        binding.pager.setAdapter(adapter)
        // Keeps one page on each side of the current page built off-screen.
        binding.pager.setOffscreenPageLimit(1)
        binding.pager.setUserInputEnabled(true)
        // With state saving off, the pager does not restore its own saved state, such as the
        // current page, after recreation.
        binding.pager.setSaveEnabled(false)


        // position indexes tabTitles, so the list must be at least as long as the adapter's page
        // count.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()


        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)


            }
        })


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val itemShare: MenuItem? = menu.add(
            201,

            201, 201,
            R.string.information
        )
        if (itemShare != null) {
            itemShare.setIcon(R.drawable.ic_info)?.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The address is built with Uri.Builder and then the path is appended as a string.
        if(id == 201){
            ToastUtils.openWebPage(
                context,
                Uri.Builder().scheme("https").authority("www.fantasy-app.example").build().toString() + "/how-to-play-app",
                getString(R.string.how_to_play)
            )
        }


        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is removed when the activity leaves the foreground and added
        // back in onResume.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // txtTotalBalance is nullable; the cash text is refreshed on every resume only when that
        // view exists.
        binding.contentBinding.txtTotalBalance?.let { setCashText(it) }
    }

    override fun createBinding(): TabPagerBinding {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout for the
        // cast at the return.
        val root = layoutInflater.inflate(R.layout.activity_match_details, null, false)
        // id is updated before each lookup, so after a failed check it holds the id of the first
        // missing view, which the exception message reports.
        var id = R.id.include
        val include = root.findViewById<View?>(id)
        if (include != null) {
            val bindingLy = ToolbarBinding.bind(include)
            id = R.id.lyNoInternet
            val lyNoInternet = root.findViewById<View?>(id)
            if (lyNoInternet != null) {
                // The no-internet and progress views are only checked for presence here. Only the
                // toolbar binding, pager and tab layout go into the returned binding.
                LayoutNoInternetBinding.bind(lyNoInternet)
                id = R.id.lyProgress
                val lyProgress = root.findViewById<View?>(id)
                if (lyProgress != null) {
                    LayoutProgressBinding.bind(lyProgress)
                    id = R.id.mContestLayout
                    val mContestLayout = root.findViewById<ConstraintLayout?>(id)
                    if (mContestLayout != null) {
                        id = R.id.mDataLayout
                        val mDataLayout = root.findViewById<ConstraintLayout?>(id)
                        if (mDataLayout != null) {
                            id = R.id.mViewPager
                            val mViewPager: ViewPager2? = root.findViewById(id)
                            if (mViewPager != null) {
                                id = R.id.tabLayoutContest
                                val tabLayoutContest: TabLayout? =
                                    root.findViewById(id)

                                if (tabLayoutContest != null) {

                                    return TabPagerBinding(
                                        root as ConstraintLayout,
                                        bindingLy,
                                        mViewPager,
                                        tabLayoutContest

                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for a readable error.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}

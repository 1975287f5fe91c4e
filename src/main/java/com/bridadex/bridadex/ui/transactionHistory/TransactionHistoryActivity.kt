/*
 * Builds the transaction history screen, with five category tabs over a view pager fed by
 * TabPagerAdapter. The selected tab's label is drawn in one typeface and every other label in a
 * second typeface. setupViews adds the tabs, gives the adapter the tab layout, attaches the pager
 * and the page and tab listeners, and then styles the labels for the tab that is selected.
 * onCreate installs the layout root, and onResume refreshes the balance text each time the screen
 * returns to the foreground.
 */
package com.bridadex.bridadex.ui.transactionHistory

import android.graphics.Typeface

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TransactionHistoryBinding
import app.adapters2.TransactionFontProvider
import app.matches.PageChangeListener
import app.matches.TabPagerAdapter
import app.matches.TabSelectedListener
import app.lifecycle.Drawables
import app.lifecycle.Layouts
import app.lifecycle.StringIds

@AndroidEntryPoint
class TransactionHistoryActivity : Hilt_TransactionHistoryActivity<TransactionHistoryBinding>() {

    companion object{
        const val DEFAULT_TAB = 0
    }

    override fun createBinding(): TransactionHistoryBinding {
        // The layout is inflated with no parent, so its root's layout params are not applied;
        // onCreate later passes this same root to setContentView.
        return TransactionHistoryBinding.bind(layoutInflater.inflate(Layouts.activity_transaction_history, null, false))
    }

    /**
     * Lazy, so the provider runs only on first use, once the activity exists; a null result
     * applies the platform default typeface to the label.
     */
    private val selectedTabTypeface by lazy {
        TransactionFontProvider(this, 0).invoke() as Typeface?
    }

    private val unselectedTabTypeface by lazy {
        TransactionFontProvider(this, 1).invoke() as Typeface?
    }

    /**
     * Walks every tab and skips any whose view is not a ViewGroup or whose second child is not a
     * TextView. With five tabs and selectedPosition 2, tab 2 gets the selected face and tabs 0, 1,
     * 3 and 4 get the unselected one; a position of -1 (no selection) gives every tab the
     * unselected face.
     */
    fun updateTabTypefaces(tabLayout: TabLayout, selectedPosition: Int) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            // The tab's label is the second child of its view
            val textView = tab?.view?.let { it as? ViewGroup }
                ?.getChildAt(1) as? TextView
            textView?.let {
                if (i == selectedPosition) {
                    it.typeface = selectedTabTypeface
                } else {
                    it.typeface = unselectedTabTypeface
                }
            }
        }
    }
    override fun setupViews() {
        setupToolbar(Drawables.ic_back, getString(StringIds.all_transactions))
        val binding = binding

        // Add tabs
        binding.tabLayoutTransactionCategory.addTab(
            binding.tabLayoutTransactionCategory.newTab().setText(getString(StringIds.contest))
        )
        binding.tabLayoutTransactionCategory.addTab(
            binding.tabLayoutTransactionCategory.newTab().setText(getString(StringIds.withdraw))
        )
        binding.tabLayoutTransactionCategory.addTab(
            binding.tabLayoutTransactionCategory.newTab().setText(getString(StringIds.deposit))
        )
        binding.tabLayoutTransactionCategory.addTab(
            binding.tabLayoutTransactionCategory.newTab().setText(getString(StringIds.tds))
        )
        binding.tabLayoutTransactionCategory.addTab(
            binding.tabLayoutTransactionCategory.newTab().setText(getString(StringIds.other))
        )

        // Keeps one page on each side of the current page alive instead of destroying it when it
        // goes off screen.
        binding.mViewPager.offscreenPageLimit = 1

        // With this behavior only the visible fragment reaches RESUMED, and the other pages kept
        // alive stay at STARTED.
        val adapter = TabPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ).apply {
            // Both properties are assigned before the adapter is attached to the pager on the line
            // below.
            this.context = this@TransactionHistoryActivity.context
            this.tabLayout = binding.tabLayoutTransactionCategory
        }

        binding.mViewPager.adapter = adapter

        binding.mViewPager.addOnPageChangeListener(PageChangeListener(this, 1))
        binding.tabLayoutTransactionCategory.addOnTabSelectedListener(TabSelectedListener(this, 2))

        // ✅ Update initial typefaces
        updateTabTypefaces(
            binding.tabLayoutTransactionCategory,
            binding.tabLayoutTransactionCategory.selectedTabPosition
        )
        binding.include.root.setOnClickListener {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The balance view is nullable in the binding, so the refresh is skipped when it is
        // absent; it runs on every resume, not only on first start.
        binding.include.txtTotalBalance?.let { setCashText(it) }
    }




}

/*
 * Hosts the upcoming, live and completed match tabs over a ViewPager and keeps tab and page
 * selection in step. initViews adds the tabs first and then attaches TabPagerAdapter. The adapter
 * works out both the page count and each page's fragment from the tab titles, so the tabs, its
 * context and its tabLayout must all be in place before the pager gets it. PageChangeListener and
 * TabSelectedListener, both built with type 0, mirror each selection into the other widget and
 * restyle the labels through updateTabTypefaces.
 */
package app.matches

import android.graphics.Typeface
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.binding.LegacyTabPagerBinding
import app.ui.actions.BaseBindingFragment
import app.lifecycle.Layouts
import app.lifecycle.StringIds
import app.lifecycle.ViewIds
import com.google.android.material.tabs.TabLayout

class MyMatchesFragment : BaseBindingFragment<LegacyTabPagerBinding>() {
    /**
     * Loaded on first read by TypefaceFactory (type 1 gives the medium font, type 0 the bold one);
     * first reading them needs the fragment to be attached, because the factory calls
     * requireContext.
     */
    private val mediumTypeface: Typeface? by lazy(TypefaceFactory(this, 1))
    private val boldTypeface: Typeface? by lazy(TypefaceFactory(this, 0))

    // Binds the required child views and reports the first one that is missing.
    override fun createBinding(): LegacyTabPagerBinding {
        val view = layoutInflater.inflate(Layouts.fragment_my_matches, null, false)
        // id always holds the view being looked up, so the exception names the first one missing.
        var id = ViewIds.mViewPager
        val pager = ViewBindings.findChildViewById(view, id) as ViewPager?
        if (pager != null) {
            id = ViewIds.tabLayoutMyMatches
            val layout = ViewBindings.findChildViewById(view, id) as TabLayout?
            if (layout != null) {
                return LegacyTabPagerBinding(view as ConstraintLayout, pager, layout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(view: View) {

        with(binding) {
            // The order of the tabs sets the page positions 0, 1 and 2, and the adapter builds
            // each page from its title. The first tab added becomes the selected tab.
            tabLayout.newTab().apply {
                setText(getString(StringIds.tab_upcoming))
                tabLayout.addTab(this)
            }
            tabLayout.newTab().apply {
                setText(getString(StringIds.tab_live))
                tabLayout.addTab(this)
            }
            tabLayout.newTab().apply {
                setText(getString(StringIds.tab_completed))
                tabLayout.addTab(this)
            }
            // Keeps one page on each side of the current page alive.
            pager.offscreenPageLimit = 1
            val context = requireContext()
            // Type 0 makes the adapter build MatchesFragment pages. The child fragment manager
            // ties the pages to this fragment's lifecycle.
            val pagerAdapter = TabPagerAdapter(childFragmentManager, 0)
            pagerAdapter.context = context
            // Both properties have to be set before the next line, because setAdapter reads
            // getCount, which uses tabLayout!!, and the pages are matched against strings loaded
            // through context.
            pagerAdapter.tabLayout = tabLayout
            pager.adapter = pagerAdapter
            // The listener is given this fragment and reaches its binding and updateTabTypefaces
            // from there.
            pager.addOnPageChangeListener(PageChangeListener(this@MyMatchesFragment, 0))
            tabLayout.addOnTabSelectedListener(
                TabSelectedListener(
                    this@MyMatchesFragment, 0
                )
            )
        }
        // Styles the labels once at start-up. At this point the selected position is 0, the first
        // tab added.
        updateTabTypefaces(
            binding.tabLayout,
            binding.tabLayout.getSelectedTabPosition()
        )
    }

    // The selected tab's label gets the bold typeface, all others the medium one.
    fun updateTabTypefaces(tabLayout: TabLayout, selectedPosition: Int) {
        for (i in 0 until tabLayout.getTabCount()) {
            // Only a TextView at child index 1 of the tab's view gets restyled; a tab whose view
            // has no such child is skipped.
            val tabView =
                (tabLayout.getTabAt(i)?.view as? ViewGroup)?.getChildAt(1)
            if (tabView is TextView) {
                if (i == selectedPosition) {
                    tabView.typeface = boldTypeface
                } else {
                    tabView.typeface = mediumTypeface
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

}

/*
 * Keeps two lists indexed by page position: saved fragment states and live page fragments, with
 * either list padded with nulls as positions grow. destroyItem records the state of a fragment
 * that is still added, clears its live slot and passes it to a pending transaction created on
 * demand. finishUpdate runs that transaction once and drops it, and a flag stops a nested call
 * from running it again. restoreState rebuilds both lists from a Bundle holding a "states" array
 * and keys made of "f" plus a position. startUpdate refuses a container without a view id.
 */
package app.matches

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Keeps one saved state per page position, so a page whose fragment was removed can be rebuilt
 * with its earlier state.
 * The tab count and the pages by tab title (getCount, getItem) are built in
 * src/main/java/app/matches/TabPagerAdapter.kt.
 */
class TabPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val type: Int
) : PagerAdapter() {

    private val behavior: Int = 1
    /**
     * Created by the first destroyItem of an update and set back to null by finishUpdate, so all
     * pages removed in one update share one transaction.
     */
    private var currentTransaction: BackStackRecord? = null
    /**
     * Slot i holds page i's saved state, or null when none was kept; destroyItem and restoreState
     * add null slots so any position seen so far can be assigned.
     */
    private val savedStates = java.util.ArrayList<Fragment.SavedState?>()
    /**
     * Live page fragments by position; a slot is null after its page was destroyed or when
     * restoreState found no fragment for it.
     */
    private val fragments = java.util.ArrayList<Fragment?>()
    private var currentPrimary: Fragment? = null
    /**
     * True only while finishUpdate is running the transaction; the finally block clears it even
     * when running throws.
     */
    private var isExecutingTransaction = false

    var context: Context?=null
    var tabLayout:TabLayout?=null

    override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
        val f = fragment as Fragment
        if (currentTransaction == null) {
            currentTransaction = BackStackRecord(fragmentManager)
        }
        // Grows the list so savedStates[position] is in range. For example, size 1 and position 3
        // adds three nulls, giving size 4.
        while (savedStates.size <= position) {
            savedStates.add(null)
        }
        // A fragment that is no longer added keeps no state, so its page is later rebuilt fresh.
        savedStates[position] = if (f.isAdded) fragmentManager.saveFragmentInstanceState(f) else null
        // The live slot is cleared while the saved state for this position stays, so the page can
        // be rebuilt from it.
        fragments[position] = null
        currentTransaction!!.g(f)
        // Drops the primary reference when that page is destroyed, so the adapter no longer holds
        // it.
        if (f == currentPrimary) {
            currentPrimary = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        currentTransaction?.let { transaction ->
            if (!isExecutingTransaction) {
                try {
                    // A nested finishUpdate made while this one runs skips running but still
                    // reaches the line that sets currentTransaction to null.
                    isExecutingTransaction = true
                    if (transaction.g) {
                        throw IllegalStateException(
                            "This transaction is already being added to the back stack"
                        )
                    }
                    transaction.q.A(transaction, true)
                } finally {
                    isExecutingTransaction = false
                }
            }
            currentTransaction = null
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null) {
            // Any Parcelable other than a Bundle fails this cast with ClassCastException.
            val bundle = state as Bundle
            // The loader has to be set before reading, so the parcelled Fragment.SavedState
            // entries can be unmarshalled.
            bundle.setClassLoader(loader)
            val fss = bundle.getParcelableArray("states")
            // Both lists are emptied first, so state held before the restore is dropped even when
            // the bundle has no "states" array.
            savedStates.clear()
            fragments.clear()
            if (fss != null) {
                for (i in fss.indices) {
                    // Array order is kept, so entry i becomes the saved state of page i.
                    savedStates.add(fss[i] as Fragment.SavedState?)
                }
            }
            for (key in bundle.keySet()) {
                // A key such as "f2" gives index 2. Any other key that starts with "f" but is not
                // followed by a number makes toInt throw NumberFormatException.
                if (key.startsWith("f")) {
                    val index = key.substring(1).toInt()
                    val f = fragmentManager.getFragment(bundle, key)
                    if (f != null) {
                        while (fragments.size <= index) {
                            fragments.add(null)
                        }
                        // Restored pages start with their options menu hidden.
                        f.setMenuVisibility(false)
                        fragments[index] = f
                    } else {
                        // The slot for this index is left null and the restore goes on with the
                        // next key.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key $key")
                    }
                }
            }
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // Called at the start of each pager update. A container without an id (View.NO_ID) gets an
        // IllegalStateException before any page work is done.
        if (container.id == View.NO_ID) {
            throw IllegalStateException(
                "ViewPager with adapter " + this
                        + " requires a view id"
            )
        }
    }
}

/*
 * Keeps one ContestFragment per pager position and places each fragment's view inside the
 * FrameLayout of the view holder showing that position. Item ids equal positions, so fragments,
 * savedStates and viewHolderIds are all keyed by position. onBindViewHolder records which
 * container shows which item and creates the fragment lazily. bindFragment runs on attach or after
 * a layout; it adds the fragment with commitNow and moves its view into the container.
 * removeFragment defers its work through hasPendingUpdate while the FragmentManager's state is
 * saved, and cleanupStaleFragments finishes that work later. onAttachedToRecyclerView must run
 * first, because bindFragment dereferences mediator.
 */
package app.contest

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.adapters.PageChangeDispatcher

import com.bridadex.bridadex.models.MatchModel

class ContestPagerAdapter(
    fragmentActivity: FragmentActivity,
    val contestList: List<String>, val match: MatchModel?
) : RecyclerView.Adapter<PagerViewHolder>() {
    val fragmentManager: FragmentManager
    val lifecycle: Lifecycle
    val fragments: LongSparseArray<Fragment> = LongSparseArray()
    var mediator: FragmentMediator? = null
    /**
     * Holds state saved when a fragment is removed while its position is still in range. It is
     * handed back through setInitialSavedState when that position's fragment is created again.
     */
    val savedStates: LongSparseArray<Fragment.SavedState> = LongSparseArray()
    /**
     * Maps each item id to the view id of the container currently showing it. getItemIdForPosition
     * searches it the other way, from container id to item id.
     */
    val viewHolderIds: LongSparseArray<Int> = LongSparseArray()
    var isSaving = false
    /**
     * Set when removeFragment has to defer because the FragmentManager has saved its state. Only
     * cleanupStaleFragments clears it, and only while isSaving is false.
     */
    var hasPendingUpdate = false

    init {
        this.fragmentManager = fragmentActivity.supportFragmentManager
        this.lifecycle = fragmentActivity.lifecycle
        super.setHasStableIds(true)
    }

    /**
     * A container holds at most one fragment view. A view already in this container is left alone.
     * Otherwise the view is detached from its old parent first, because addView throws for a view
     * that still has a parent.
     */
    fun attachToLayout(fragmentView: View, container: FrameLayout) {
        if (container.childCount > 1) {
            throw IllegalStateException("Design assumption violated.")
        }
        if (fragmentView.parent === container) {
            return
        }
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (fragmentView.parent != null) {
            (fragmentView.parent as ViewGroup).removeView(fragmentView)
        }
        container.addView(fragmentView)
    }

    override fun getItemCount(): Int =
        contestList.size

    /**
     * With three contests the ids are 0, 1 and 2, which is exactly the range isValidPosition
     * accepts.
     */
    override fun getItemId(position: Int): Long =
        position.toLong()

    /**
     * Takes a container view id, not a position. It scans every entry of viewHolderIds and returns
     * the item id mapped to that container, or null when there is none. It throws if two items
     * claim the same container.
     */
    fun getItemIdForPosition(viewHolderId: Int): Long? {
        var itemId: Long? = null

        for (ix in 0..<this.viewHolderIds.size()) {
            if (viewHolderIds.valueAt(ix) == viewHolderId) {
                if (itemId != null) {
                    throw IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.")
                }
                itemId = this.viewHolderIds.keyAt(ix)
            }
        }
        return itemId
    }


    /**
     * Serves one RecyclerView at a time: a second attach throws until onDetachedFromRecyclerView
     * clears mediator. Each observer is stored on the mediator, so detaching can unregister the
     * same instances.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (this.mediator != null) {
            throw IllegalArgumentException()
        }
        val mediator =
            FragmentMediator(this)
        this.mediator = mediator
        val viewPager = FragmentMediator.findViewPager(recyclerView)
        mediator.viewPager = viewPager
        val onPageChangeCallback = PageChangeDispatcher(mediator, 1)
        mediator.pageChangeCallback = onPageChangeCallback
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        val dataObserver = AdapterObserver(mediator, 1)
        mediator.dataObserver = dataObserver
        this.registerAdapterDataObserver(dataObserver)

        val lifecycleObserver = ScrollStateObserver(mediator, 4)
        mediator.lifecycleObserver = lifecycleObserver
        this.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Requires the item's fragment to be in fragments already. An added fragment with no view yet
     * is left to a ContainerAttachCallback. An added fragment with a view only has that view moved
     * here. A fragment not yet added is added with commitNow, or is handed to a lifecycle observer
     * while state is saved.
     */
    fun bindFragment(holder: PagerViewHolder) {
        val fragment = fragments.get(holder.getItemId())
            ?: throw IllegalStateException("Design assumption violated.")

        val container = holder.itemView as FrameLayout
        val fragmentView = fragment.view

        if (!fragment.isAdded() && fragmentView != null) {
            throw IllegalStateException("Design assumption violated.")
        }

        if (fragment.isAdded() && fragmentView == null) {
            val observer = ContainerAttachCallback(this, fragment, container)
            this.fragmentManager.registerFragmentLifecycleCallbacks(observer, false)
            return
        }

        if (fragment.isAdded() && fragmentView!!.parent != null) {
            if (fragmentView.parent !== container) {
                attachToLayout(fragmentView, container)
            }
            return
        }

        if (fragment.isAdded()) {
            attachToLayout(fragmentView!!, container)
            return
        }

        // Committing after the FragmentManager has saved its state throws, so the add is put off.
        // A destroyed manager never takes it.
        if (this.fragmentManager.isStateSaved) {
            if (this.fragmentManager.isDestroyed) {
                return
            }
            val lifecycleObserver = androidx.lifecycle.g_2(this, holder)
            this.lifecycle.addObserver(lifecycleObserver)
            return
        }

        val observer = ContainerAttachCallback(this, fragment, container)
        this.fragmentManager.registerFragmentLifecycleCallbacks(observer, false)

        this.fragmentManager.beginTransaction()
            .add(
                fragment,
                "f" + holder.getItemId()
            )
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitNow()

        this.mediator!!.updateFragmentMaxLifecycle(false)
    }

    /**
     * Does nothing for an unknown id. The view leaves its container first. Saved state is kept
     * only for in-range positions, and an unadded fragment is simply forgotten. While state is
     * saved, the fragment stays in fragments for cleanupStaleFragments to retry.
     */
    fun removeFragment(itemId: Long) {
        val fragment = fragments.get(itemId)
        if (fragment == null) {
            return
        }

        if (fragment.view != null) {
            val parent = fragment.view!!.parent
            if (parent != null) {
                (parent as FrameLayout).removeAllViews()
            }
        }

        // Example: the list shrank from five contests to three, so item 4 will not return and its
        // old saved state is dropped.
        if (!this.isValidPosition(itemId)) {
            this.savedStates.remove(itemId)
        }

        if (!fragment.isAdded()) {
            fragments.remove(itemId)
            return
        }

        if (this.fragmentManager.isStateSaved) {
            this.hasPendingUpdate = true
            return
        }

        if (fragment.isAdded() && this.isValidPosition(itemId)) {
            this.savedStates.put(
                itemId,
                this.fragmentManager.saveFragmentInstanceState(fragment)
            )
        }

        this.fragmentManager.beginTransaction()
            .remove(fragment)
            .commitNow()

        fragments.remove(itemId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container.id = View.generateViewId()
        container.isSaveEnabled = false
        return PagerViewHolder(container)
    }

    /**
     * If this container last showed another item, that item's fragment is removed first. Example:
     * container 7 moving from item 1 to item 3 removes fragment 1 and leaves the single entry 3 to
     * 7.
     */
    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        val holderId = holder.getItemId()
        val container = holder.itemView as FrameLayout
        val viewHolderId = container.id
        val boundItemId = this.getItemIdForPosition(viewHolderId)
        if (boundItemId != null && boundItemId != holderId) {
            removeFragment(boundItemId)
            viewHolderIds.remove(boundItemId)
        }
        viewHolderIds.put(holderId, viewHolderId)

        val itemId = position.toLong()
        if (this.fragments.indexOfKey(itemId) < 0) {
            val ctitle = contestList[position]
            val fragment: Fragment = ContestFragment.Companion.newInstance(ctitle, match)
            fragment.setInitialSavedState(savedStates.get(itemId))
            fragments.put(itemId, fragment)
        }

        // An attached container without a parent cannot take the fragment yet. A one-shot layout
        // listener binds it once a parent appears; otherwise binding happens in
        // onViewAttachedToWindow.
        if (container.isAttachedToWindow) {
            if (container.parent != null) {
                throw IllegalStateException("Design assumption violated.")
            }

            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    if (container.parent != null) {
                        container.removeOnLayoutChangeListener(this)
                        bindFragment(holder)
                    }
                }
            })
        }
        cleanupStaleFragments()
    }

    override fun onFailedToRecycleView(holder: PagerViewHolder): Boolean {
        return true
    }

    override fun onViewAttachedToWindow(holder: PagerViewHolder) {
        this.bindFragment(holder)
        cleanupStaleFragments()
    }

    override fun onViewRecycled(holder: PagerViewHolder) {
        val viewHolder = (holder.itemView as FrameLayout).id
        val boundItemId = this.getItemIdForPosition(viewHolder)
        if (boundItemId != null) {
            removeFragment(boundItemId)
            viewHolderIds.remove(boundItemId)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val mediator = this.mediator!!
        val viewPager = FragmentMediator.findViewPager(recyclerView)
        viewPager.unregisterOnPageChangeCallback(mediator.pageChangeCallback)
        val adapter = mediator.adapter
        adapter.unregisterAdapterDataObserver(mediator.dataObserver)
        adapter.lifecycle.removeObserver(mediator.lifecycleObserver)
        mediator.viewPager = null
        this.mediator = null
    }

    fun isValidPosition(itemId: Long): Boolean {
        return itemId >= 0 && itemId < this.contestList.size
    }

    /**
     * Runs only after a deferred removal, once commits are allowed again. The first pass collects
     * fragments whose position no longer exists and drops their container mapping. The second pass
     * collects fragments bound to no container whose view is missing or detached, and clears the
     * flag.
     */
    fun cleanupStaleFragments() {
        if (!this.hasPendingUpdate) {
            return
        }
        if (this.fragmentManager.isStateSaved) {
            return
        }

        val toRemove = ArraySet<Long>()

        for (ix in 0..<fragments.size()) {
            val itemId = fragments.keyAt(ix)
            if (!isValidPosition(itemId)) {
                toRemove.add(itemId)
                this.viewHolderIds.remove(itemId)
            }
        }

        if (!isSaving) {
            this.hasPendingUpdate = false

            for (ix in 0..<fragments.size()) {
                val itemId = this.fragments.keyAt(ix)
                if (viewHolderIds.indexOfKey(itemId) < 0) {
                    val fragment = fragments.get(itemId)
                    if (fragment == null || fragment.view == null || fragment.view!!
                            .parent == null
                    ) {
                        toRemove.add(itemId)
                    }
                }
            }
        }

        // Removal waits until after both passes because removeFragment deletes entries from
        // fragments, which would shift the indexes the loops read with keyAt.
        for (iterator in toRemove) {
            removeFragment(iterator)
        }
    }

}

/*
 * A RecyclerView whose touch handling can be switched off. While setScrollLocked(true) is in
 * effect, both touch callbacks return true without running the RecyclerView code, so children
 * receive no touches and the list does not scroll.
 */
package com.bridadex.bridadex.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class LockableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var scrollLocked = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (scrollLocked) true // intercept touches if locked
        else super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (scrollLocked) true // consume touches if locked
        else super.onTouchEvent(e)
    }

    fun setScrollLocked(lock: Boolean) {
        scrollLocked = lock
    }
}

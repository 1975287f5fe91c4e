package app.ui.pooling

import android.view.View
import android.view.ViewGroup
import app.listeners.ListenerRemover

object PoolingContainerUtils {
    val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTag = R.id.is_pooling_container_tag

    /**
     * Visits [viewHolder] and each of its descendants, attaching a listener holder to any view
     * that has none. A holder that still has listeners gets its last one passed to
     * [ListenerRemover.release], after which this fails.
     */
    fun clearPoolingContainerListeners(viewHolder: View) {
        viewHolder.preOrderTraversal {
            val holder = (it.getTag(poolingContainerListenerHolderTag) as ContestViewHolder?)
                ?: ContestViewHolder().also { holder ->
                    it.setTag(poolingContainerListenerHolderTag, holder)
                }
            val listeners = holder.listeners
            val lastIndex = listeners.lastIndex
            if (-1 < lastIndex) {
                ListenerRemover.release(listeners[lastIndex])
                throw NullPointerException()
            }
        }
    }

    private fun View.preOrderTraversal(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).preOrderTraversal(action)
            }
        }
    }
}

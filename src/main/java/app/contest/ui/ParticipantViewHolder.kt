/*
 * Sizes each participant cell so that columnCount cells share the screen width minus a fixed
 * dimension.
 */
package app.contest.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.dimens.SdpDimens

class ParticipantViewHolder(val adapter: ParticipantsAdapter, val binding: ItemContestParticipantsBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        if(adapter.context != null && adapter.displayMetrics != null) {
            val sdp66 = adapter.context.resources?.getDimensionPixelSize(SdpDimens._42sdp)
            // For example, a 1080 px screen, a 120 px dimension and 4 columns give (1080 - 120) /
            // 4 = 240 px; with null displayMetrics the inflated width is kept.
            itemView.layoutParams.width = (adapter.displayMetrics?.widthPixels!! - sdp66!!) / adapter.columnCount
        }
    }
}

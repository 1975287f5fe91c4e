package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import socketio.MultiPurposeHandler

/** A home banner page: [binding] holds item_home_banner's root and image; a click checks the banner. */
class BannerViewHolder(val adapter: HomeListAdapter, val binding: MultiPurposeHandler) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(2, this, adapter))
    }
}

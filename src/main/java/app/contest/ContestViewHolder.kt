package app.contest

import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ContestItemBinding

/** Row holder of the match contest list: a tap joins the contest, "view more" opens its tab. */
class ContestViewHolder(val adapter: ContestAdapter, val binding: ContestItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ContestItemClickListener(adapter, this, 0))
        binding.txtViewMore.setOnClickListener(ContestItemClickListener(adapter, this, 1))
    }
}

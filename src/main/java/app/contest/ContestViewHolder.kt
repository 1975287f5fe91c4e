package app.contest

import androidx.recyclerview.widget.RecyclerView

/** Row holder of the match contest list: a tap joins the contest, "view more" opens its tab. */
class ContestViewHolder(val adapter: ContestAdapter, val binding: ItemMatchContestBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ContestItemClickListener(adapter, this, 0))
        binding.txtViewMore.setOnClickListener(ContestItemClickListener(adapter, this, 1))
    }
}

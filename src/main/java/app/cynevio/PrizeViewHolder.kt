package app.cynevio

import androidx.recyclerview.widget.RecyclerView
import app.layout.ItemCyneVioBinding

/** Row holder of CyneVioAdapter: one rank and its prize. */
class PrizeViewHolder(val adapter: CyneVioAdapter, val binding: ItemCyneVioBinding) :
    RecyclerView.ViewHolder(binding.root)

package app.referral

import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomeListAdapter
import app.binding.ReferralItemBinding

/** A referral level row of [adapter] in its referral mode. */
class ReferralViewHolder(val adapter: HomeListAdapter, val binding: ReferralItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/*
 * Lists reward offers held as untyped maps in items, a public list the host sets and binding only
 * reads. ExpiredRewardsAdapter reuses this layout and binding unchanged.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.bridadex.bridadex.ui.reward.RewardActivity

/**
 * Offer rows (item_reward). Offers come untyped from users/getDailyRewards, so each row reads
 * the offer's Title and Description keys.
 */
open class RewardsAdapter : RecyclerView.Adapter<RewardsAdapter.RewardViewHolder>() {
    var items: ArrayList<Any> = ArrayList()
    var activity: RewardActivity? = null

    class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtTitle: TextView = view.findViewById(ViewIds.txtTitle)
        val txtDescription: TextView = view.findViewById(ViewIds.txtDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder =
        RewardViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_reward, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // An entry that is not a map gives a null offer, so both texts then show "-".
        val offer = items[position] as? Map<*, *>
        // A missing key or a null value shows "-"; any other value goes through toString, so a
        // number shows as its digits.
        holder.txtTitle.text = offer?.get("Title")?.toString() ?: "-"
        holder.txtDescription.text = offer?.get("Description")?.toString() ?: "-"
    }
}

/** The expired offers: the same rows. */
class ExpiredRewardsAdapter : RewardsAdapter()

/*
 * Fills the "More" list from the fragment's menuItems. Each row's title is a string picked by the
 * entry's menuId and read through the fragment. Each bind gives the row a new ClickDispatcher of
 * kind 4 that holds this adapter and the holder. The count is read from menuItems on every call,
 * so the list shows whatever that array holds at the time.
 */
package app.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.lifecycle.Layouts
import app.lifecycle.StringIds

/** The rows of [fragment]'s menuItems; a tap goes to ClickDispatcher kind 4. */
class NavigationDrawerAdapter(val fragment: NavigationDrawerController) :
    RecyclerView.Adapter<NavigationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder =
        NavigationViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_more_item, parent, false))

    override fun getItemCount(): Int = fragment.menuItems.size

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        holder.txtTitle.text = fragment.getString(
            when (fragment.menuItems[position].menuId) {
                // Ids 1 to 10 have their own titles; 11 and any other id fall to the refund and
                // cancellation policy.
                1 -> StringIds.reward
                2 -> StringIds.refer_earn
                3 -> StringIds.referral_dashboard
                4 -> StringIds.point_system
                5 -> StringIds.how_to_play
                6 -> StringIds.responsible_play
                7 -> StringIds.faq
                8 -> StringIds.terms_of_services
                9 -> StringIds.privacy_policy
                10 -> StringIds.end_user_license_agreement
                else -> StringIds.refund_and_cancellation_policy
            }
        )
        holder.itemView.setOnClickListener(ClickDispatcher(4, this, holder))
    }
}

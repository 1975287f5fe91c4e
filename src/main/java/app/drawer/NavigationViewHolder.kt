package app.drawer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ViewIds

/** One row of the "More" tab (item_more_item). */
class NavigationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val txtTitle: TextView = itemView.findViewById(ViewIds.txtTitle)
}

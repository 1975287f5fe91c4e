/*
 * Adapter over a public mutable list, binding each Notification entry's title, message and entry
 * date into an item_notifications row, with a dash for null or empty text. Nothing here calls
 * notify, so whoever changes list must notify the adapter.
 */
package notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.lifecycle.Layouts
import app.lifecycle.ViewIds
import com.bridadex.bridadex.models.NotificationResponseModel

/** The notifications list (item_notifications): title, message and date of each notification. */
class CheckableHost : RecyclerView.Adapter<CheckableHost.NotificationViewHolder>() {
    // PaginationController appends a null entry while the next page loads.
    var list: ArrayList<Any?> = ArrayList()
    var checkListener: RefreshListener? = null

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtTitle: TextView = view.findViewById(ViewIds.txtTitle)
        val txtMessage: TextView = view.findViewById(ViewIds.txtMessage)
        val txtDateTime: TextView = view.findViewById(ViewIds.txtDateTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(Layouts.item_notifications, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Any entry that is not a Notification returns before any text is set, so the row keeps
        // what it last showed.
        val item = list[position] as? NotificationResponseModel.Notification ?: return
        holder.txtTitle.text = item.notificationText.takeIf { !it.isNullOrEmpty() } ?: "-"
        holder.txtMessage.text = item.notificationMessage.takeIf { !it.isNullOrEmpty() } ?: "-"
        // Only a present date is reformatted. One that reformatDate cannot parse comes back empty,
        // as FormatUtilsTest expects, rather than as the dash.
        holder.txtDateTime.text = item.entryDate.takeIf { !it.isNullOrEmpty() }
            ?.let { FormatUtils.reformatDate(it, "dd MMM yyyy, hh:mm aa") } ?: "-"
    }
}

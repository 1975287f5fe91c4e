/*
 * Holds one match row's views and the model that drives its countdown, and routes row clicks to a
 * ClickDispatcher tied to the adapter. updateTimer formats the gap between the match's
 * expirationTime and a given start time; the adapter sets match before calling it.
 */
package app.adapters

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.coroutines.result.MatchItemBinding
import app.lifecycle.StringIds
import com.bridadex.bridadex.models.MatchModel

class MatchViewHolder(val adapter: MatchListAdapter, val binding: MatchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the adapter binds a pending match; updateTimer does nothing while it is null.
     */
    var match: MatchModel? = null

    init {
        itemView.setOnClickListener(ClickDispatcher(1, this.adapter, this))
    }

    // Shows the time left until the match starts; the timer is hidden once a day or more remains
    fun updateTimer(startTime: Long) {
        this.match?.let {
            // Worked cases: 3,725,000 ms gives "1h:2m", 125,000 ms gives "2m:5s", 90,061,000 ms
            // gives "1 d 1h" and 180,000,000 ms gives "2days".
            val remaining = it.expirationTime.minus(startTime)
            binding.txtTimer.text =
                if (remaining > 0) {
                    val seconds = (remaining / DateUtils.SECOND_IN_MILLIS) % 60
                    val minutes = (remaining / DateUtils.MINUTE_IN_MILLIS) % 60
                    val hours = (remaining / DateUtils.HOUR_IN_MILLIS) % 24
                    val days = remaining / DateUtils.DAY_IN_MILLIS
                    if (days > 0) {
                        "${if (days >= 2) "${days}days" else "$days d ${hours}h"}"
                    } else {
                        if (hours < 1) {
                            "${minutes}m:${seconds}s"
                        } else {
                            "${hours}h:${minutes}m"
                        }
                    }
                } else {
                    // At or past the start time the status is shown, or the zero string resource
                    // when status is null.
                    it.status ?: adapter.context.getString(StringIds.zero_m_zero_s)
                }
            // Past the start time, remaining is zero or negative, so the quotient is below 1 and
            // the status text stays visible.
            binding.txtTimer.visibility =
                if (remaining / DateUtils.DAY_IN_MILLIS < 1) View.VISIBLE else View.GONE
        }
    }
}

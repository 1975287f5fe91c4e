/*
 * Holds one match row's binding and draws its countdown from the match stored in currentMatch.
 * updateTimer turns the remaining milliseconds into a short label. isActiveStatus is the shared
 * status test that the adapter uses for badge and message visibility.
 */
package app.matches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.coroutines.result.MatchItemBinding
import com.bridadex.bridadex.models.MatchModel

class MatchViewHolder(val adapter: MatchAdapter, val binding: MatchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    var currentMatch: MatchModel? = null

    init {
        binding.getRoot().setOnClickListener(ClickDispatcher(3, adapter, this))
    }

    /**
     * With 90,061,000 ms left it shows "1 d 1h", with 3,725,000 "1h:2m" and with 125,000 "2m:5s".
     * At or past expiry it shows the status, or a zero-time string when the status is null.
     */
    fun updateTimer(currentTime: Long) {
        val match = currentMatch ?: return
        val timeLeft = match.expirationTime - currentTime
        val tv = binding.timerText

        if (timeLeft > 0) {
            val seconds = (timeLeft / 1000) % 60
            val minutes = (timeLeft / (1000 * 60)) % 60
            val hours = (timeLeft / (1000 * 60 * 60)) % 24
            val days = timeLeft / (1000 * 60 * 60 * 24)

            tv.text = if (days > 0) {
                if (days >= 2) "${days}days"
                else "$days d ${hours}h"
            } else if (hours < 1) "${minutes}m:${seconds}s"
            else "${hours}h:${minutes}m"
        } else {
            tv.text = match.status ?: adapter.context.getString(app.lifecycle.StringIds.zero_m_zero_s)
        }
        val isHidden = false
        tv.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Case-insensitive; null or any other status gives false.
         */
        fun isActiveStatus(status: String?): Boolean {
            val activeStatuses = listOf("Pending", "Running", "Current")
            return status?.lowercase()?.let {
                activeStatuses.map { s -> s.lowercase() }.contains(it)
            } == true
        }
    }
}

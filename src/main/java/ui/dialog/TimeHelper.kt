package ui.dialog

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Match start times as the server sends them: "yyyy-MM-dd HH:mm:ss" in IST, as the status line reads them. */
object TimeHelper {
    /** The start time in epoch milliseconds, which the list countdowns run to; 0 when it is missing or does not parse. */
    @JvmStatic
    fun toMillis(dateTime: String?): Long {
        if (dateTime == null) return 0
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            format.parse(dateTime)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }
}

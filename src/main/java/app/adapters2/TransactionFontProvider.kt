/*
 * Loads a font each time it is invoked, using the transaction history activity's context and
 * choosing the face by the type fixed at construction.
 */
package app.adapters2

import androidx.core.content.res.ResourcesCompat
import com.bridadex.bridadex.R
import com.bridadex.bridadex.ui.transactionHistory.TransactionHistoryActivity

class TransactionFontProvider constructor(
    private val activity: TransactionHistoryActivity,
    private val type: Int
) : () -> Any? {

    // 0: bold font, otherwise the medium font
    override fun invoke(): Any? {
        return when (type) {
            0 -> ResourcesCompat.getFont(activity.context, R.font.albert_sans_bold)
            else -> ResourcesCompat.getFont(activity.context, R.font.albert_sans_medium)
        }
    }
}

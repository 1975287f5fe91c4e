/*
 * A text span that draws the text it covers in the app's green colour and a semibold Albert Sans
 * typeface, with no underline. It is a ClickableSpan, but tapping it does nothing.
 */
package leaderboard.adapter

import com.bridadex.bridadex.R

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.lifecycle.Fonts
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity

class GreenClickableSpan(val activity: LeaderboardActivity) : ClickableSpan() {

    // The span only styles the text; clicks are not handled.
    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first and applies ClickableSpan's default link colour and underline. The
        // colour, underline and typeface set below then replace them.
        super.updateDrawState(ds)
        ds.setColor(
            ContextCompat.getColor(
                this.activity.context,
                R.color.colorGreen
            )
        )
        ds.isUnderlineText = false
        ds.typeface = ResourcesCompat.getFont(
            this.activity.context,
            Fonts.albert_sans_semibold
        )
    }
}

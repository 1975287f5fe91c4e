/*
 * Acts as a no-argument function that looks up one of two banner indicator drawables from the
 * leaderboard activity's resources each time it is called.
 */
package leaderboard.adapter

import android.graphics.drawable.Drawable
import app.lifecycle.Drawables
import com.bridadex.bridadex.ui.leaderboard.LeaderboardActivity

/**
 * The variant is fixed at construction, so a given instance always yields the same kind of
 * indicator.
 */
class BannerIndicatorProvider(
    val activity: LeaderboardActivity,
    val variant: Int
) : Function0<Drawable> {

    // Variant 0 gives the selected indicator, any other value the unselected one.
    override fun invoke(): Drawable {
        val activity = this.activity
        return when (variant) {
            0 -> {
                activity.resources.getDrawable(Drawables.banner_indicator_selected, null)!!
            }

            else -> {
                activity.resources.getDrawable(Drawables.banner_indicator_unselected, null)!!
            }
        }
    }
}

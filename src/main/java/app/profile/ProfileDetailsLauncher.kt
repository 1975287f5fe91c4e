/*
 * Starts the profile details screen from the given context, with no extras on the intent.
 */
package app.profile

import android.content.Context
import android.content.Intent
import com.bridadex.bridadex.ui.profile.ProfileDetailsActivity

/** Opens the profile details screen. */
object ProfileDetailsLauncher {
    fun open(context: Context) {
        context.startActivity(Intent(context, ProfileDetailsActivity::class.java))
    }
}

package app.login.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import com.bridadex.bridadex.ui.login.LoginActivity

/** Each navigation event of the login view model is a screen to open from the login screen. */
class EventFlowObserver(private val activity: LoginActivity) : Observer<Intent?> {
    override fun onChanged(value: Intent?) {
        if (value != null) {
            activity.startActivity(value)
        }
    }
}

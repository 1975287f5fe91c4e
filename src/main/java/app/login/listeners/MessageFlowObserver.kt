package app.login.listeners

import androidx.lifecycle.Observer
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.login.LoginActivity

/** Shows each message the login view model posts. */
class MessageFlowObserver(private val activity: LoginActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrBlank()) {
            ToastUtils.showToast(activity, value)
        }
    }
}

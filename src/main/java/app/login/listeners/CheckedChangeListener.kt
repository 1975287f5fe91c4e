package app.login.listeners

import android.widget.CompoundButton
import com.bridadex.bridadex.ui.login.LoginActivity

/** Age confirmation on the login screen: the login buttons work only while it is checked. */
class CheckedChangeListener(private val activity: LoginActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.binding.btnLogin.alpha = if (isChecked) 1f else 0.5f
        activity.binding.btnGoogleLogin.alpha = if (isChecked) 1f else 0.5f
    }
}

/*
 * Opens the page for one link in the login terms text through ToastUtils.openPage, with a title
 * from the string table.
 */
package app.login.listeners

import android.text.style.ClickableSpan
import android.view.View
import app.lifecycle.StringIds
import app.network.AppConfig
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.login.LoginActivity

/** A link in the login screen's terms text: 0 terms of service, 1 privacy policy, 2 T&C. */
class LinkSpan(private val activity: LoginActivity, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The site comes from AppConfig, so a system property or config entry for this host
        // replaces the https default.
        val site = AppConfig.address("https", "www.contest.example")
        // Kind 1 gets the privacy page; 0, 2 and any other kind get the terms page and its title.
        when (kind) {
            1 -> ToastUtils.openPage(activity, "$site/privacy-policy-app", activity.getString(StringIds.privacy_policy))
            else -> ToastUtils.openPage(activity, "$site/terms-and-conditions-app", activity.getString(StringIds.terms_of_services))
        }
    }
}

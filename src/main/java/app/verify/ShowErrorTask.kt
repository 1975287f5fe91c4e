package app.verify

import app.lifecycle.StringIds
import app.utils.ToastUtils
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity

/** Tells the user a picked image could not be read. */
class ShowErrorTask(private val activity: VerifyAccountActivity) {

    fun show() {
        ToastUtils.showToast(
            activity, activity.getString(StringIds.something_went_wrong_please_try_again_or_try_a_different_image)
        )
    }
}

/*
 * Turns a local file into a file Uri and passes it, with the activity, to AppUtils.startFreeCrop.
 */
package app.verify

import android.net.Uri
import app.utils.AppUtils
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity
import java.io.File

class FileUriOpenTask(
    private val file: File,
    private val activity: VerifyAccountActivity
) {

    fun openFile() {
        val uri = Uri.fromFile(file)
        AppUtils.startFreeCrop(uri, activity)
    }

}

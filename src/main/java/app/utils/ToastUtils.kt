/*
 * Every helper here funnels into showToast, showLongToast, showAlert or openPage; the rest are
 * alias names or narrower overloads that fix the title or the cancel setting. Each alert has one
 * positive button that runs a callback and, when negative text is given, a negative button that
 * only dismisses.
 */
package app.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.format.FormatUtils

/**
 * Toasts, message and confirm dialogs, and the in-app web page. A dialog action (a FormatUtils
 * subclass) runs when its positive button is pressed: its onCreate, then its onStart.
 */
object ToastUtils {
    /**
     * A null context is ignored, so a caller whose screen is gone gets no toast and no exception.
     */
    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context?, message: String?) = showToast(context, message)

    fun toast(context: Context?, message: String?) = showToast(context, message)

    fun showLongToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A message dialog. A null positive text shows "OK"; a null title or negative text leaves that
     * part out.
     */
    fun showAlert(
        context: Context, message: String?, title: String?, positive: String?, negative: String?,
        cancelable: Boolean, onPositive: (DialogInterface, Int) -> Unit
    ) {
        // The positive button always exists: null text falls back to the platform's OK string, and
        // a press hands the dialog and button id to onPositive before the dialog closes.
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positive ?: context.getString(android.R.string.ok)) { dialog, which ->
                onPositive(dialog, which)
            }
        if (title != null) builder.setTitle(title)
        // The negative button runs no callback; pressing it only dismisses the dialog.
        if (negative != null) builder.setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * The action runs only on the positive press; cancelling the dialog or pressing the negative
     * button leaves it uncalled.
     */
    fun showDialog(
        context: Context, message: String?, title: String?, positive: String?, negative: String?,
        cancelable: Boolean, action: FormatUtils
    ) = showAlert(context, message, title, positive, negative, cancelable) { _, _ ->
        action.onCreate()
        action.onStart()
    }

    fun showMessageDialog(
        context: Context, message: String?, title: String?, positive: String?, negative: String?,
        cancelable: Boolean, action: FormatUtils
    ) = showDialog(context, message, title, positive, negative, cancelable, action)

    fun showConfirmDialog(
        context: Context, message: String?, title: String?, positive: String?, negative: String?,
        cancelable: Boolean, action: FormatUtils
    ) = showDialog(context, message, title, positive, negative, cancelable, action)

    /**
     * The lambda-based confirms always allow cancelling and show no title; the FormatUtils
     * overloads above can set either.
     */
    fun showConfirmDialog(context: Context, message: String?, positive: String?, negative: String?, onConfirm: () -> Unit) =
        showConfirm(context, message, positive, negative, onConfirm)

    fun showConfirm(context: Context, message: String?, positive: String?, negative: String?, onConfirm: () -> Unit) =
        showAlert(context, message, null, positive, negative, true) { _, _ -> onConfirm() }

    /**
     * Same as the confirm above, but with a FormatUtils action in place of a lambda.
     */
    fun showConfirmation(context: Context, message: String?, positive: String?, negative: String?, action: FormatUtils) =
        showDialog(context, message, null, positive, negative, true, action)

    /**
     * Passes the raw button listener through, so the caller gets the dialog and the pressed button
     * id.
     */
    fun showConfirmation(
        context: Context, message: String?, positive: String?, negative: String?,
        onPositive: (DialogInterface, Int) -> Unit
    ) = showAlert(context, message, null, positive, negative, true, onPositive)

    /** Opens [url] in the app's web page screen, with [title] in its toolbar. */
    fun openPage(context: Context, url: String, title: String) {
        // The target screen is named by a class name string, so the intent has no compile-time
        // link to it and a renamed class is only noticed at run time.
        val intent = Intent().setClassName(context, "com.bridadex.bridadex.ui.contentPage.ContentPageActivity")
        // The address travels under EXTRA_URI and the title under the standard Intent.EXTRA_TITLE
        // key.
        intent.putExtra("EXTRA_URI", url)
        intent.putExtra(Intent.EXTRA_TITLE, title)
        context.startActivity(intent)
    }

    fun openWebPage(context: Context, url: String, title: String) = openPage(context, url, title)

    fun showWebPage(context: Context, url: String, title: String) = openPage(context, url, title)

    /** The request for the system photo picker, images only. */
    fun imagePickerRequest(): PickVisualMediaRequest =
        PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
}

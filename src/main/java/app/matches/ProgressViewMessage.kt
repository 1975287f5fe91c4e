package app.matches

import android.view.View
import app.format.hideView
import app.format.makeVisible
import app.utils.ToastUtils

/** The matches list's progress view, told what a failed load said. */
class ProgressViewMessage(private val view: View, private val text: String?) {
    /** Shows the progress view and the failure's message. */
    fun showError() {
        view.makeVisible()
        ToastUtils.showToast(view.context, text)
    }
}

fun View.message(text: String?) = ProgressViewMessage(this, text)

fun View.setGone() = hideView()

package app.binding

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import `in`.aabhasjindal.otptextview.OTPListener

/**
 * The OTP screen's listener, called under this name where the screen sets it: once all digits are in,
 * the keyboard is closed so that the submit button shows.
 */
fun LoadingItemBinding(activity: Activity): OTPListener = object : OTPListener {
    override fun onInteractionListener() {}

    override fun onOTPComplete(otp: String) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}
